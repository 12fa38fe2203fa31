/*
 * Forwards rewarded-ad load callbacks to a remote binder, each as one transaction under the
 * interface descriptor given to the base class.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class RewardedAdLoadCallbackProxy extends RemoteInterfaceBase implements RewardedAdLoadListener {
    public RewardedAdLoadCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    @Override
    public final void onAdLoadFailed(zze error) {
        Parcel parcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, error);
        // Transaction codes: 1 for a loaded ad, 2 carrying an int error code, 3 carrying a
        // parcelled error object.
        transactAndRead(parcel, 3);
    }

    @Override
    public final void onRewardedAdLoaded() {
        transactAndRead(obtainRequestParcel(), 1);
    }

    @Override
    public final void onAdLoadFailedWithCode(int i) {
        Parcel parcel = obtainRequestParcel();
        parcel.writeInt(i);
        transactAndRead(parcel, 2);
    }
}
