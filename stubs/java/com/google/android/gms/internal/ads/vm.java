// Stand-in for the ad SDK's internal adapter-creator interface (not served by any registry).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface vm extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator";
}
