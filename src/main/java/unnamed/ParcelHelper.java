/*
 * Writes values into the parcels of ads binder calls. A parcelable goes as a presence int of 1 or
 * 0 followed by its data, and an interface goes as its binder or null.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writing helpers of the ads binder proxies.
 */
public final class ParcelHelper {
    /**
     * The loader of this class, for callers that read parcelables back.
     */
    public static final ClassLoader CLASS_LOADER = ParcelHelper.class.getClassLoader();
    /** Flags for parcelables written to a binder call (none). */
    public static final int flags = 0;

    private ParcelHelper() {
    }

    /** Writes a presence flag, then the value when there is one. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Always written with flags 0, the same value as the flags field.
            value.writeToParcel(parcel, 0);
        }
    }

    /** Writes the binder of the interface, or null. */
    public static void write(Parcel parcel, IInterface value) {
        // Delegates to writeInterface, so both names write the same data.
        writeInterface(parcel, value);
    }

    /** Writes the binder of the interface, or null. */
    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
