// Stand-in for the ad SDK's parceling library base class (not served by any registry): a Parcelable with no special contents.
package parceling;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
