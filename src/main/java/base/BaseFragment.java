/*
 * Gives each tab fragment its own interstitial and ad manager, created in onCreate and destroyed
 * again in onDestroy.
 */
package base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.ads.InterstitialAd;
import com.evvedor.slideshow.photovideomaker.R;

import ads.AdManager;

/**
 * Base for the editor's tab pages: the same interstitial and ad manager as BaseActivity.
 */
public class BaseFragment extends Fragment {
    public InterstitialAd interstitialAd;
    public AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity is valid here because onCreate runs after the fragment is attached.
        interstitialAd = new InterstitialAd(requireActivity(), getString(R.string.interstial_ad_key));
        adManager = new AdManager(requireActivity());
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onCreate finished creating the ad.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
