// Stand-in for the ad SDK's parceling library reader (not served by any registry): reads what ParcelWriter writes.
package parceling;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reading loop: end = readHeader; while dataPosition < end: switch on nextField, then read the
 * field with the matching read method or skip it; finally finish(end). An empty payload reads as
 * null (0 for an int). Each read leaves the parcel at the end of its field.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    /** Reads an object's header; returns the position where its fields end. */
    public static int readHeader(Parcel parcel) {
        int id = parcel.readInt();
        // A wrong header id here, like a bad length in fieldEnd, throws BadParcelableException,
        // whereas Play services' SafeParcelReader reports these cases with its own
        // SafeParcelReader.ParseException.
        if (id != ParcelWriter.HEADER_ID) {
            throw new BadParcelableException("Expected an object header, got field id " + id);
        }
        return fieldEnd(parcel);
    }

    /** Reads the next field's id; the field's length and payload follow. */
    public static int nextField(Parcel parcel) {
        return parcel.readInt();
    }

    public static void skip(Parcel parcel) {
        parcel.setDataPosition(fieldEnd(parcel));
    }

    public static int readInt(Parcel parcel) {
        int end = fieldEnd(parcel);
        int value = parcel.dataPosition() == end ? 0 : parcel.readInt();
        parcel.setDataPosition(end);
        return value;
    }

    public static String readString(Parcel parcel) {
        int end = fieldEnd(parcel);
        String value = parcel.dataPosition() == end ? null : parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        int end = fieldEnd(parcel);
        T value = parcel.dataPosition() == end ? null : creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    public static IBinder readBinder(Parcel parcel) {
        int end = fieldEnd(parcel);
        IBinder value = parcel.dataPosition() == end ? null : parcel.readStrongBinder();
        parcel.setDataPosition(end);
        return value;
    }

    /** Checks that the object's fields ended exactly at end. */
    public static void finish(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Object fields end at " + parcel.dataPosition() + ", header says " + end);
        }
    }

    /** Reads a length; returns where that payload ends. */
    private static int fieldEnd(Parcel parcel) {
        int length = parcel.readInt();
        int end = parcel.dataPosition() + length;
        if (length < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Field length " + length + " runs past the parcel's data");
        }
        return end;
    }
}
