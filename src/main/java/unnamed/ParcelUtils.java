/*
 * Reads and writes the parts of ads binder parcels. A typed value is an int flag, 0 for null,
 * followed by the creator's data; interfaces travel as binders. Several methods are aliases that
 * delegate to another method, so both names give the same result.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reading helpers of the ads binder stubs.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    /** Throws when the call carried more data than the stub read. */
    public static void enforceNoDataAvail(Parcel parcel) {
        int left = parcel.dataAvail();
        // Zero bytes left passes; any leftover count, for example 8, is named in the message.
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    /** Reads a value written as a presence flag and the value itself; null when absent. */
    public static Object readTypedObject(Parcel parcel, Parcelable.Creator creator) {
        // Any nonzero flag counts as present, and the creator then reads from the current
        // position.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Writes a presence flag, then the event when there is one. */
    public static void writeEvent(Parcel parcel, PreloadEvent event) {
        if (event == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The event is written with flags 0.
            event.writeToParcel(parcel, 0);
        }
    }

    /** Writes the binder of the callback, or null. */
    public static void writeCallback(Parcel parcel, android.os.IInterface callback) {
        parcel.writeStrongBinder(callback == null ? null : callback.asBinder());
    }

    /** Reads a value written as a presence flag and the value itself; null when absent. */
    public static Object readTyped(Parcel parcel, Parcelable.Creator creator) {
        // Delegates to readTypedObject.
        return readTypedObject(parcel, creator);
    }

    /** Throws when the call carried more data than the stub read. */
    public static void checkEnd(Parcel parcel) {
        // Delegates to enforceNoDataAvail.
        enforceNoDataAvail(parcel);
    }

    /** Writes the binder of the wrapper, or null. */
    public static void writeWrapper(Parcel parcel, android.os.IInterface wrapper) {
        // Delegates to writeCallback, so a null wrapper is written as a null binder.
        writeCallback(parcel, wrapper);
    }
}
