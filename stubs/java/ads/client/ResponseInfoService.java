// Stand-in for the ad SDK's response info binder interface (IResponseInfo; not served by any registry).
package ads.client;

import android.os.IInterface;

public interface ResponseInfoService extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IResponseInfo";
}
