/*
 * Carries a version number, a ConnectionResult and a zav across a Parcel in the safe-parcel field
 * layout; CREATOR comes from a shared factory selected by an index.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.zav;

public final class ParcelableResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new ParcelCreatorFactory(19);
    public final int version;
    public final ConnectionResult status;
    public final zav data;

    public ParcelableResult(int i, ConnectionResult resultStatus, zav resultData) {
        this.version = i;
        this.status = resultStatus;
        this.data = resultData;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields are written with ids 1 to 3 inside one header block that endHeader closes, so the
        // reading side must use the same ids in the same meaning.
        int beginHeader = DispatchHelper.beginHeader(parcel, 20293);
        DispatchHelper.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        DispatchHelper.writeParcelable(parcel, 2, this.status, i);
        DispatchHelper.writeParcelable(parcel, 3, this.data, i);
        DispatchHelper.endHeader(parcel, beginHeader);
    }
}
