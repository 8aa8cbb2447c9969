// Stand-in for the ad SDK's ad size/config parcel (not served by any registry): written as an empty field block, read skipping any fields.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.BaseParcelable;
import parceling.ParcelReader;
import parceling.ParcelWriter;

public final class AdConfigParcel extends BaseParcelable {
    public static final Parcelable.Creator<AdConfigParcel> CREATOR = new Parcelable.Creator<AdConfigParcel>() {
        @Override
        public AdConfigParcel createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
                ParcelReader.nextField(parcel);
                ParcelReader.skip(parcel);
            }
            ParcelReader.finish(parcel, end);
            return new AdConfigParcel();
        }

        @Override
        public AdConfigParcel[] newArray(int size) {
            return new AdConfigParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishHeader(parcel, ParcelWriter.beginHeader(parcel));
    }
}
