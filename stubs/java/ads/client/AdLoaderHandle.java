// Stand-in for the ad SDK's ad loader binder interface (not served by any registry).
package ads.client;

import android.os.IInterface;

public interface AdLoaderHandle extends IInterface {
}
