/*
 * Parcelable holder for five immutable status values. writeToParcel writes them field by field
 * into one tagged block, and the CREATOR supplied by ParcelCreatorFactory rebuilds instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableStatusInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableStatusInfo> CREATOR = new ParcelCreatorFactory(17);
    public final int version;
    public final String name;
    public final long timestamp;
    public final int count;
    public final boolean enabled;

    public ParcelableStatusInfo(int version, String name, long timestamp, int count, boolean enabled) {
        this.version = version;
        this.name = name;
        this.timestamp = timestamp;
        this.count = count;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // headerStart records where the block begins and is handed to finishHeader at the end, so
        // these two calls must stay paired around all the field writes.
        int headerStart = DispatchHelper.beginHeader(parcel, 20293);
        // Each value is preceded by a header giving its field id (1 to 5) and byte size: 4 for the
        // int values and 8 for the long.
        DispatchHelper.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        DispatchHelper.writeString(parcel, 2, this.name);
        DispatchHelper.writeHeader(parcel, 3, 8);
        parcel.writeLong(this.timestamp);
        DispatchHelper.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.count);
        DispatchHelper.writeHeader(parcel, 5, 4);
        // The boolean is written as an int, 1 for true and 0 for false.
        parcel.writeInt(this.enabled ? 1 : 0);
        DispatchHelper.finishHeader(parcel, headerStart);
    }
}
