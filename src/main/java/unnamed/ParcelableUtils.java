/*
 * For kind 12, rebuilds a ParcelableString from a safe parcel. It finds the object's end from the
 * header, keeps field 1 as the text, skips every other field and checks the end position.
 * writeToParcel simply passes through to the value's own writer.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Creator of ParcelableString (kind 12), and a parcel writing helper. */
public final class ParcelableUtils implements Parcelable.Creator {
    public final int kind;

    public ParcelableUtils(int kind) {
        this.kind = kind;
    }

    /** Writes value into parcel. */
    public static void writeToParcel(Parcelable value, Parcel parcel, int flags) {
        value.writeToParcel(parcel, flags);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Only kind 12 is supported; other kinds throw instead of returning the wrong type.
        if (kind != 12) {
            throw new IllegalStateException("kind " + kind);
        }
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 1 is missing, so the result may hold null text.
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
                // A repeated field 1 overwrites the earlier value, so the last one wins.
                text = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableString(text);
    }

    @Override
    public final Object[] newArray(int size) {
        if (kind != 12) {
            throw new IllegalStateException("kind " + kind);
        }
        return new ParcelableString[size];
    }
}
