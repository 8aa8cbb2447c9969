/*
 * Holds a key string and a value string and writes them to a Parcel as fields 1 and 2, framed by
 * ParcelWriter.beginHeader and finishHeader. StringPairParcelCreator is its CREATOR.
 */
package ads.client;

import parceling.BaseParcelable;
import parceling.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairParcel extends BaseParcelable {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new StringPairParcelCreator();

    public final String key;
    public final String value;

    public StringPairParcel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 1, key, false);
        ParcelWriter.writeString(parcel, 2, value, false);
        ParcelWriter.finishHeader(parcel, header);
    }
}
