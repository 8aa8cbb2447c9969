// Stand-in for the ad SDK's object wrapper interface (IObjectWrapper; not served by any registry): a binder carrying an object.
package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface BinderWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    /**
     * Local side: a Binder that answers queryLocalInterface with itself.
     */
    abstract class Stub extends Binder implements BinderWrapper {
        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns null for a null binder, the local wrapper when the binder is one, else a proxy
         * holding the binder.
         */
        public static BinderWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof BinderWrapper ? (BinderWrapper) local : () -> binder;
        }
    }
}
