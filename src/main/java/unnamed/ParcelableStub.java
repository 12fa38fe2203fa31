/*
 * Answers binder transactions with an empty reply: code 1 succeeds at once, code 2 first reads one
 * int and checks no data remains, and every other code returns false as unhandled.
 */
package unnamed;

import android.os.Parcel;

public final class ParcelableStub extends AbstractStub implements ParcelableInterface {
	@Override
	public final void zze() {
	}

	@Override
	public final void zzf(int i) {
	}

	@Override
	public final boolean dispatchTransaction(Parcel parcel, Parcel parcel2, int transactionCode) {
		if (transactionCode != 1) {
			if (transactionCode != 2) {
				return false;
			}
			parcel.readInt();
			ParcelUtils.enforceNoDataAvail(parcel);
		}
		parcel2.writeNoException();
		return true;
	}

	public ParcelableStub(String str) {
		super(str);
	}
}
