// Stand-in for the ad SDK's internal video controller interface (not served by any registry).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface fo extends IInterface {
}
