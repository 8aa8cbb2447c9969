// Stand-in for the ad SDK's internal ad-loader callback interface (not served by any registry).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface gk extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAdLoaderCallback";
}
