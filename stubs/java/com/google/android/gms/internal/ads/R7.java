// Stand-in for the ad SDK's internal Binder base (not served by any registry): checks the interface token and hands call codes to m5.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of one binder interface. Codes from FIRST_CALL_TRANSACTION to
 * LAST_CALL_TRANSACTION must carry the descriptor as interface token and go to m5; codes m5
 * does not handle, and the system codes, go to Binder.onTransact.
 */
public abstract class R7 extends Binder implements IInterface {
    private final String descriptor;

    protected R7(String descriptor) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor);
            if (m5(code, data, reply, flags)) {
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * Handles one call whose token has been checked. Returns false for an unknown code.
     */
    protected abstract boolean m5(int code, Parcel data, Parcel reply, int flags);
}
