// Stand-in for the ad SDK's internal rewarded video ad manager interface (not served by any registry).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface br extends IInterface {
}
