// Stand-in for the ad SDK's internal ad-loader callback binder helper (not served by any registry): binder to gk.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class fk {
    private fk() {
    }

    /**
     * Returns null for a null binder, the local gk when the binder is one, else a proxy holding the
     * binder.
     */
    public static gk n5(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(gk.DESCRIPTOR);
        return local instanceof gk ? (gk) local : () -> binder;
    }
}
