/*
 * Recreates a ParcelableState from a Parcel. It passes on the class loader in the two-argument
 * call and null in the one-argument call, and it makes typed arrays for Parcelable. One instance
 * serves both creator calls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator of {@link ParcelableState}; reads with the given class loader when there is one. */
public final class StateCreator implements Parcelable.ClassLoaderCreator<ParcelableState> {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableState createFromParcel(Parcel in, ClassLoader loader) {
        return new ParcelableState(in, loader);
    }

    @Override
    public ParcelableState createFromParcel(Parcel in) {
        return new ParcelableState(in, null);
    }

    @Override
    public ParcelableState[] newArray(int size) {
        return new ParcelableState[size];
    }
}
