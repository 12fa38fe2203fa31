/*
 * Writes an interface into a parcel as its binder, or as a null binder when the interface is null.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

/** Parcel helpers for binder interfaces. */
public final class ParcelUtils2 {
    private ParcelUtils2() {
    }

    /** Writes the binder of value, or null. */
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
