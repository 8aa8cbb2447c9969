// Stand-in for the ad SDK's internal ad view delegate interface (not served by any registry).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface ji extends IInterface {
}
