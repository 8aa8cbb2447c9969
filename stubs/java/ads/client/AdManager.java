// Stand-in for the ad SDK's ad manager binder interface (not served by any registry).
package ads.client;

import android.os.IInterface;

public interface AdManager extends IInterface {
}
