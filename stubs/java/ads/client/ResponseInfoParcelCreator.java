// Stand-in for the ad SDK's generated ResponseInfoParcel reader (not served by any registry): reads fields 1-5, skips unknown ids.
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

final class ResponseInfoParcelCreator implements Parcelable.Creator<ResponseInfoParcel> {
    @Override
    public ResponseInfoParcel createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int code = 0;
        String responseId = null;
        String adapterClassName = null;
        ResponseInfoParcel cause = null;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            switch (ParcelReader.nextField(parcel)) {
                case 1:
                    code = ParcelReader.readInt(parcel);
                    break;
                case 2:
                    responseId = ParcelReader.readString(parcel);
                    break;
                case 3:
                    adapterClassName = ParcelReader.readString(parcel);
                    break;
                case 4:
                    cause = ParcelReader.readParcelable(parcel, ResponseInfoParcel.CREATOR);
                    break;
                case 5:
                    binder = ParcelReader.readBinder(parcel);
                    break;
                default:
                    ParcelReader.skip(parcel);
            }
        }
        ParcelReader.finish(parcel, end);
        return new ResponseInfoParcel(code, responseId, adapterClassName, cause, binder);
    }

    @Override
    public ResponseInfoParcel[] newArray(int size) {
        return new ResponseInfoParcel[size];
    }
}
