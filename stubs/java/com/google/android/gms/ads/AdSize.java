// Stand-in for the ad SDK's banner size (ad service, not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores width; the SDK sizes the banner from it.
        return new AdSize();
    }
}
