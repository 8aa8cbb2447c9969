// Stand-in for the Audience Network SDK (ad service, not rebuilt): initializing does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
