/*
 * Rebuilds safe-parceled objects for three kinds: 17 a status info, 19 a result wrapping a
 * ConnectionResult, 29 a file descriptor holder. Each kind reads the object header to find the
 * end, reads field headers until that end, stores each known field by its id and skips unknown
 * ones, then checks the final position and builds the object. newArray gives a typed array for the
 * same kinds. Any other kind throws in both methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;

/**
 * Reads back the safe parcels written by several classes; kind selects which one, and the field
 * ids are those their writeToParcel writes.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data, which bounds every field loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        switch (kind) {
            case 17: {
                // These defaults stand for fields absent from the parcel: 0, null or false.
                int version = 0;
                String name = null;
                long timestamp = 0;
                int count = 0;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Each header names its field id, so fields are matched by id and may arrive
                    // in any order.
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1: version = SafeParcelReader.readInt(parcel, header); break;
                        case 2: name = SafeParcelReader.createString(parcel, header); break;
                        case 3: timestamp = SafeParcelReader.readLong(parcel, header); break;
                        case 4: count = SafeParcelReader.readInt(parcel, header); break;
                        case 5: enabled = SafeParcelReader.readBoolean(parcel, header); break;
                        // Unknown ids are skipped using their recorded length, so extra fields do
                        // not break reading.
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // Throws if the loop did not stop exactly at end, for example when a field ran
                // past the object.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableStatusInfo(version, name, timestamp, count, enabled);
            }
            case 19: {
                int version = 0;
                ConnectionResult status = null;
                zav data = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1: version = SafeParcelReader.readInt(parcel, header); break;
                        // Nested parcelables are read by their own creators, within the field's
                        // bounds.
                        case 2: status = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR); break;
                        case 3: data = SafeParcelReader.createParcelable(parcel, header, zav.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableResult(version, status, data);
            }
            case 29: {
                // Known ids here start at 2; a field with id 1 is skipped as unknown.
                ParcelFileDescriptor descriptor = null;
                boolean compressed = false;
                boolean encrypted = false;
                // Stays 0 when field 5 is absent.
                long size = 0;
                boolean inline = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2: descriptor = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR); break;
                        case 3: compressed = SafeParcelReader.readBoolean(parcel, header); break;
                        case 4: encrypted = SafeParcelReader.readBoolean(parcel, header); break;
                        case 5: size = SafeParcelReader.readLong(parcel, header); break;
                        case 6: inline = SafeParcelReader.readBoolean(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableFileDescriptor(descriptor, compressed, encrypted, size, inline);
            }
            default:
                // Only kinds 17, 19 and 29 are handled; any other kind is a wiring error.
                throw new IllegalStateException("kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            // The array's element type matches the object that createFromParcel builds for the
            // same kind.
            case 17: return new ParcelableStatusInfo[size];
            case 19: return new ParcelableResult[size];
            case 29: return new ParcelableFileDescriptor[size];
            default: throw new IllegalStateException("kind " + kind);
        }
    }
}
