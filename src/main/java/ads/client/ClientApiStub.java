/*
 * Receives ClientApi calls as numbered binder transactions and dispatches each to the matching
 * abstract method, so a subclass only implements ClientApi. The constructor passes the IClientApi
 * descriptor to the superclass. m5 then decodes the request parcel, calls the method and writes
 * the result to the reply. Arguments must be read in exactly the order and types the caller wrote
 * them. A Parcel is read sequentially, so one misaligned read corrupts every value after it.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.Mp;
import com.google.android.gms.internal.ads.R7;
import com.google.android.gms.internal.ads.S7;
import com.google.android.gms.internal.ads.Un;
import com.google.android.gms.internal.ads.br;
import com.google.android.gms.internal.ads.fk;
import com.google.android.gms.internal.ads.fo;
import com.google.android.gms.internal.ads.gk;
import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.ads.oi;
import com.google.android.gms.internal.ads.um;
import com.google.android.gms.internal.ads.vm;
import com.google.android.gms.internal.ads.wp;

import wrapper.BinderWrapper;

public abstract class ClientApiStub extends R7 implements ClientApi {
    public ClientApiStub() {
        // Passes the interface descriptor up. Any caller that looks this interface up by name,
        // such as through queryLocalInterface, must use the same string.
        super("com.google.android.gms.ads.internal.client.IClientApi");
    }

    @Override
    protected final boolean m5(int code, Parcel parcel, Parcel reply, int flags) {
        switch (code) {
            // Code 1 reads, in this order, the wrapper, the ad config parcelable, the ad unit id,
            // the adapter creator binder and the client version, and builds a banner manager.
            case 1: {
                BinderWrapper wrapper = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdConfigParcel adConfig = (AdConfigParcel) S7.a(parcel, AdConfigParcel.CREATOR);
                String adUnitId = parcel.readString();
                vm adapterCreator = um.n5(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                S7.c(parcel);
                AdManager createBannerAdManager = createBannerAdManager(wrapper, adConfig, adUnitId, adapterCreator, clientVersion);
                // The no-exception marker has to come before the result, because the caller reads
                // the exception header before the returned object.
                reply.writeNoException();
                S7.g(reply, createBannerAdManager);
                return true;
            }
            // Code 2 has the same wire layout as code 1 but builds an interstitial manager.
            case 2: {
                BinderWrapper wrapper = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdConfigParcel adConfig = (AdConfigParcel) S7.a(parcel, AdConfigParcel.CREATOR);
                String adUnitId = parcel.readString();
                vm adapterCreator = um.n5(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                S7.c(parcel);
                AdManager createInterstitialAdManager = createInterstitialAdManager(wrapper, adConfig, adUnitId, adapterCreator, clientVersion);
                reply.writeNoException();
                S7.g(reply, createInterstitialAdManager);
                return true;
            }
            // Code 3 omits the ad config and reads the wrapper, ad unit id, adapter creator and
            // client version.
            case 3: {
                BinderWrapper wrapper = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                String adUnitId = parcel.readString();
                vm adapterCreator = um.n5(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                S7.c(parcel);
                AdLoaderHandle createAdLoaderWithUnitId = createAdLoaderWithUnitId(wrapper, adUnitId, adapterCreator, clientVersion);
                reply.writeNoException();
                S7.g(reply, createAdLoaderWithUnitId);
                return true;
            }
            // Code 4 reads one binder and discards it, calls no ClientApi method and always
            // replies with null.
            case 4:
                BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                S7.c(parcel);
                reply.writeNoException();
                S7.g(reply, null);
                return true;
            case 5: {
                // The two wrappers are passed in the order they were read, so swapping them on the
                // caller side swaps the arguments.
                BinderWrapper first = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                BinderWrapper second = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                S7.c(parcel);
                ji createAdViewDelegate = createAdViewDelegate(first, second);
                reply.writeNoException();
                S7.g(reply, createAdViewDelegate);
                return true;
            }
            // Code 6 takes no ad unit id and reads the wrapper, adapter creator and client
            // version.
            case 6: {
                BinderWrapper wrapper = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                vm adapterCreator = um.n5(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                S7.c(parcel);
                wp createAdLoader = createAdLoader(wrapper, adapterCreator, clientVersion);
                reply.writeNoException();
                S7.g(reply, createAdLoader);
                return true;
            }
            // Code 7 behaves like code 4: it reads one binder, ignores it and replies with null.
            case 7:
                BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                S7.c(parcel);
                reply.writeNoException();
                S7.g(reply, null);
                return true;
            // Code 8 carries only the wrapper.
            case 8: {
                BinderWrapper wrapper = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                S7.c(parcel);
                fo createVideoController = createVideoController(wrapper);
                reply.writeNoException();
                S7.g(reply, createVideoController);
                return true;
            }
            // Code 9 reads a wrapper and a client version, with no adapter creator, and returns
            // the AdInfo from getAdInfo.
            case 9: {
                BinderWrapper wrapper = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                S7.c(parcel);
                AdInfo adInfo = getAdInfo(wrapper, clientVersion);
                reply.writeNoException();
                S7.g(reply, adInfo);
                return true;
            }
            // Code 10 reads the same fields as code 1 minus the adapter creator binder, so the
            // client version follows the ad unit id directly.
            case 10: {
                BinderWrapper wrapper = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdConfigParcel adConfig = (AdConfigParcel) S7.a(parcel, AdConfigParcel.CREATOR);
                String adUnitId = parcel.readString();
                int clientVersion = parcel.readInt();
                S7.c(parcel);
                AdManager createAdManagerLite = createAdManagerLite(wrapper, adConfig, adUnitId, clientVersion);
                reply.writeNoException();
                S7.g(reply, createAdManagerLite);
                return true;
            }
            // Code 11 reads three wrappers in order and passes them unchanged to
            // createNativeAdViewDelegate.
            case 11: {
                BinderWrapper first = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                BinderWrapper second = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                BinderWrapper third = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                S7.c(parcel);
                oi createNativeAdViewDelegate = createNativeAdViewDelegate(first, second, third);
                reply.writeNoException();
                S7.g(reply, createNativeAdViewDelegate);
                return true;
            }
            // Code 12 shares code 3's layout but returns a mediation adapter.
            case 12: {
                BinderWrapper wrapper = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                String adUnitId = parcel.readString();
                vm adapterCreator = um.n5(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                S7.c(parcel);
                Mp createMediationAdapter = createMediationAdapter(wrapper, adUnitId, adapterCreator, clientVersion);
                reply.writeNoException();
                S7.g(reply, createMediationAdapter);
                return true;
            }
            // Code 13 shares code 1's layout and builds a search manager.
            case 13: {
                BinderWrapper wrapper = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdConfigParcel adConfig = (AdConfigParcel) S7.a(parcel, AdConfigParcel.CREATOR);
                String adUnitId = parcel.readString();
                vm adapterCreator = um.n5(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                S7.c(parcel);
                AdManager createSearchAdManager = createSearchAdManager(wrapper, adConfig, adUnitId, adapterCreator, clientVersion);
                reply.writeNoException();
                S7.g(reply, createSearchAdManager);
                return true;
            }
            // Codes 14 and 15 share code 6's layout and differ only in the method they call.
            case 14: {
                BinderWrapper wrapper = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                vm adapterCreator = um.n5(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                S7.c(parcel);
                br createRewardedVideoAdManager = createRewardedVideoAdManager(wrapper, adapterCreator, clientVersion);
                reply.writeNoException();
                S7.g(reply, createRewardedVideoAdManager);
                return true;
            }
            case 15: {
                BinderWrapper wrapper = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                vm adapterCreator = um.n5(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                S7.c(parcel);
                Un createAppOpenAdManager = createAppOpenAdManager(wrapper, adapterCreator, clientVersion);
                reply.writeNoException();
                S7.g(reply, createAppOpenAdManager);
                return true;
            }
            // Code 16 is the only request with a trailing callback binder. It is read after the
            // client version and passed through fk.n5.
            case 16: {
                BinderWrapper wrapper = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                vm adapterCreator = um.n5(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                gk loaderCallback = fk.n5(parcel.readStrongBinder());
                S7.c(parcel);
                ik createAdLoaderBuilder = createAdLoaderBuilder(wrapper, adapterCreator, clientVersion, loaderCallback);
                reply.writeNoException();
                S7.g(reply, createAdLoaderBuilder);
                return true;
            }
            default:
                return false;
        }
    }
}
