// Stand-in for the ad SDK's internal Parcel helpers (not served by any registry): typed read, end-of-data check, interface write.
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class S7 {
    private S7() {
    }

    /**
     * Reads a parcelable written as an int presence flag (0 for null) followed by its contents.
     */
    public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /**
     * Fails when the call's arguments have not all been read.
     */
    public static void c(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }

    /**
     * Writes the interface's binder, or a null binder.
     */
    public static void g(Parcel reply, IInterface value) {
        reply.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
