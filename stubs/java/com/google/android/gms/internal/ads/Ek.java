// Stand-in for the ad SDK's internal initialization callback base (not served by any registry): receives the adapters' events.
package com.google.android.gms.internal.ads;

import java.util.List;

public abstract class Ek {
    /**
     * Called once the SDK has initialized, with one event per adapter.
     */
    public abstract void G2(List events);
}
