// Stand-in for the ad SDK's ad info binder interface (not served by any registry).
package ads.client;

import android.os.IInterface;

public interface AdInfo extends IInterface {
}
