/*
 * Wraps one string as a safe-parcelable object whose creator comes from a shared utility.
 * writeToParcel frames the string as field 1 between a header begun and finished by FutureUtils.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableString extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableString> CREATOR = new ParcelableUtils(12);
    public final String text;

    public ParcelableString(String str) {
        this.text = str;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The id returned by beginHeader must be passed to finishHeader after the fields are
        // written, which closes the frame.
        int id = FutureUtils.beginHeader(dest, 20293);
        FutureUtils.writeString(dest, 1, this.text);
        FutureUtils.finishHeader(dest, id);
    }
}
