// Stand-in for the app's ad manager (ad service, not rebuilt): no ad ever loads, so showAd runs
// the callback's onAdClosed and onComplete at once, as it would after an ad.
package ads;

import android.app.Activity;

public class AdManager {
    public AdManager(Activity activity) {
    }

    public void showAd(AdCallback callback) {
        callback.onAdClosed();
        callback.onComplete();
    }

    /** Both run after the ad, or at once when none is loaded; override the one you need. */
    public static class AdCallback {
        public void onAdClosed() {
        }

        public void onComplete() {
        }
    }
}
