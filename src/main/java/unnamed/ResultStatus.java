package unnamed;

import android.os.Parcelable;

/** Status attached to a result: written into a parcel by {@link ParcelableResult}, printed by {@link DescribedException}. */
public interface ResultStatus extends Parcelable {
}
