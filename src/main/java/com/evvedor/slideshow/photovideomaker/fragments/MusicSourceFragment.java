/*
 * Offers two music sources, the music list and local music, and opens the matching picker for
 * result with request code 100 on the host activity. When AppConfig.mode is 1, a tap first stores
 * the choice in sourceType and goes through showAdOrNavigate. That method shows the interstitial
 * if it is loaded and otherwise hands off to adManager, and both paths end in
 * launchSelectedScreen. In any other mode the picker opens at once. onCreateView binds the views
 * and starts loading the interstitial.
 */
package com.evvedor.slideshow.photovideomaker.fragments;

import base.BaseFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.editor.MusicPickerActivity;
import com.evvedor.slideshow.photovideomaker.editor.MusicSelectActivity;

import ads.AdManager;

import config.AppConfig;

public class MusicSourceFragment extends BaseFragment {

    View rootView;
    @BindView(R.id.txtMusic)
    TextView txtMusic;
    @BindView(R.id.txtLocal)
    TextView txtLocal;

    private Unbinder unbinder;
    // Screen to open after the ad: 0 = local music, 1 = music list
    private int sourceType;

    /**
     * The activity starts the picker, not the fragment, so the result arrives in the host
     * activity's onActivityResult. A sourceType other than 0 or 1 opens nothing.
     */
    private void launchSelectedScreen() {
        switch (sourceType) {
            case 0:
                getActivity().startActivityForResult(new Intent(getActivity(), MusicSelectActivity.class), 100);
                break;
            case 1:
                getActivity().startActivityForResult(new Intent(getActivity(), MusicPickerActivity.class), 100);
                break;
        }
    }

    private void loadInterstitialAd() {
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                openNextScreen(MusicSourceFragment.this);
                // The screen opens before the reload, so navigation happens whether or not a fresh
                // ad loads for the next tap.
                interstitialAd.loadAd();
            }

            // Load errors are ignored, so after a failed load isAdLoaded stays false and
            // showAdOrNavigate takes the adManager path.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());
    }

    private void showAdOrNavigate() {
        // A null or unloaded interstitial goes through adManager, whose onComplete opens the
        // screen. A loaded one is shown instead, and the screen opens from
        // onInterstitialDismissed.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            adManager.showAd(new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    openNextScreen(MusicSourceFragment.this);
                }
            });
        } else {

            interstitialAd.show();
        }
    }

    /**
     * Lets the anonymous callbacks reach launchSelectedScreen on the given fragment instance.
     */
    static void openNextScreen(MusicSourceFragment musicSourceFragment) {
        musicSourceFragment.launchSelectedScreen();

    }

    @OnClick({R.id.txtMusic, R.id.txtLocal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtMusic:
                if (AppConfig.mode == 1) {
                    // sourceType has to be set before showAdOrNavigate, because the screen is
                    // launched later from a callback that reads it.
                    sourceType = 1;
                    showAdOrNavigate();
                } else {
                    getActivity().startActivityForResult(new Intent(getActivity(), MusicPickerActivity.class), 100);
                }
                break;
            case R.id.txtLocal:
                if (AppConfig.mode == 1) {
                    sourceType = 0;
                    showAdOrNavigate();
                } else {
                    getActivity().startActivityForResult(new Intent(getActivity(), MusicSelectActivity.class), 100);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.musicsource_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Loading starts with each new view, so an ad may be ready by the first tap.
        loadInterstitialAd();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
