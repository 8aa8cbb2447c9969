// Stand-in for the ad SDK's internal adapter-creator binder helper (not served by any registry): binder to vm.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class um {
    private um() {
    }

    /**
     * Returns null for a null binder, the local vm when the binder is one, else a proxy holding the
     * binder.
     */
    public static vm n5(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(vm.DESCRIPTOR);
        return local instanceof vm ? (vm) local : () -> binder;
    }
}
