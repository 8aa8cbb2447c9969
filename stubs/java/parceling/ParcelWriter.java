// Stand-in for the ad SDK's parceling library writer (not served by any registry): a working field-id/length encoding.
package parceling;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An object is a header field whose payload is its fields. Every field is an int id, an int
 * payload length in bytes and the payload, so a reader can skip ids it does not know. A null
 * value is either left out or, with writeNull, written as an empty payload.
 */
public final class ParcelWriter {
    /** Id of the header field that encloses an object's fields. */
    static final int HEADER_ID = 0x46494c44;

    private ParcelWriter() {
    }

    /**
     * Starts an object; pass the returned position to finishHeader after its last field.
     */
    public static int beginHeader(Parcel parcel) {
        return begin(parcel, HEADER_ID);
    }

    public static void finishHeader(Parcel parcel, int position) {
        finish(parcel, position);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int position = begin(parcel, id);
        parcel.writeInt(value);
        finish(parcel, position);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        int position = begin(parcel, id);
        parcel.writeString(value);
        finish(parcel, position);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        int position = begin(parcel, id);
        value.writeToParcel(parcel, flags);
        finish(parcel, position);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        if (value == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        int position = begin(parcel, id);
        parcel.writeStrongBinder(value);
        finish(parcel, position);
    }

    private static void writeNull(Parcel parcel, int id, boolean writeNull) {
        if (writeNull) {
            finish(parcel, begin(parcel, id));
        }
    }

    /** Writes the id and a length placeholder; returns where the payload starts. */
    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the payload length into the placeholder in front of position. */
    private static void finish(Parcel parcel, int position) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(position - 4);
        parcel.writeInt(end - position);
        parcel.setDataPosition(end);
    }
}
