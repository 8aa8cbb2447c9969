// Stand-in for the ad SDK's response info proxy (not served by any registry): a ResponseInfoService in another process.
package ads.client;

import android.os.IBinder;

public final class ResponseInfoProxy implements ResponseInfoService {
    private final IBinder remote;

    public ResponseInfoProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
