/*
 * Declares the binder interface through which a client asks for ad objects. Each method takes one
 * or more BinderWrapper handles and, for most, an ad unit id, an adapter creator and an int client
 * version, and returns a new manager, loader, delegate or info object. ClientApiStub maps incoming
 * transaction codes onto these methods.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.Mp;
import com.google.android.gms.internal.ads.Un;
import com.google.android.gms.internal.ads.br;
import com.google.android.gms.internal.ads.fo;
import com.google.android.gms.internal.ads.gk;
import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.ads.oi;
import com.google.android.gms.internal.ads.vm;
import com.google.android.gms.internal.ads.wp;

import wrapper.BinderWrapper;

public interface ClientApi extends IInterface {
    oi createNativeAdViewDelegate(BinderWrapper first, BinderWrapper second, BinderWrapper third);

    ik createAdLoaderBuilder(BinderWrapper wrapper, vm adapterCreator, int clientVersion, gk loaderCallback);

    fo createVideoController(BinderWrapper wrapper);

    /**
     * The banner, interstitial and search factories share one signature and return type. Callers
     * tell them apart only by which method, and so which transaction code, they use.
     */
    AdManager createBannerAdManager(BinderWrapper wrapper, AdConfigParcel adConfig, String adUnitId, vm adapterCreator, int clientVersion);

    AdLoaderHandle createAdLoaderWithUnitId(BinderWrapper wrapper, String adUnitId, vm adapterCreator, int clientVersion);

    Un createAppOpenAdManager(BinderWrapper wrapper, vm adapterCreator, int clientVersion);

    Mp createMediationAdapter(BinderWrapper wrapper, String adUnitId, vm adapterCreator, int clientVersion);

    ji createAdViewDelegate(BinderWrapper first, BinderWrapper second);

    br createRewardedVideoAdManager(BinderWrapper wrapper, vm adapterCreator, int clientVersion);

    AdManager createInterstitialAdManager(BinderWrapper wrapper, AdConfigParcel adConfig, String adUnitId, vm adapterCreator, int clientVersion);

    wp createAdLoader(BinderWrapper wrapper, vm adapterCreator, int clientVersion);

    AdManager createSearchAdManager(BinderWrapper wrapper, AdConfigParcel adConfig, String adUnitId, vm adapterCreator, int clientVersion);

    /**
     * Unlike the other AdManager factories, this one takes no adapter creator.
     */
    AdManager createAdManagerLite(BinderWrapper wrapper, AdConfigParcel adConfig, String adUnitId, int clientVersion);

    AdInfo getAdInfo(BinderWrapper wrapper, int clientVersion);
}
