// Stand-in for the ad SDK's internal mediation adapter interface (not served by any registry).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface Mp extends IInterface {
}
