// Stand-in for the ad SDK's generated StringPairParcel reader (not served by any registry): reads fields 1-2, skips unknown ids.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

final class StringPairParcelCreator implements Parcelable.Creator<StringPairParcel> {
    @Override
    public StringPairParcel createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String key = null;
        String value = null;
        while (parcel.dataPosition() < end) {
            switch (ParcelReader.nextField(parcel)) {
                case 1:
                    key = ParcelReader.readString(parcel);
                    break;
                case 2:
                    value = ParcelReader.readString(parcel);
                    break;
                default:
                    ParcelReader.skip(parcel);
            }
        }
        ParcelReader.finish(parcel, end);
        return new StringPairParcel(key, value);
    }

    @Override
    public StringPairParcel[] newArray(int size) {
        return new StringPairParcel[size];
    }
}
