// Stand-in for the ad SDK's internal app-open ad manager interface (not served by any registry).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface Un extends IInterface {
}
