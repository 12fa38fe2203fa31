/*
 * Binder proxy that forwards rewarded-ad callbacks over the named remote interface. Each call
 * fills a request parcel and transacts it with its own code: 4 for the reward verification, 2 for
 * close and 3 for failure.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class RewardedCallbackProxy extends RemoteInterfaceBase implements RewardedCallback {
    public RewardedCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
    }

    @Override
    public final void onRewardVerified(zze error) {
        Parcel parcel = obtainRequestParcel();
        // The error object is written as a parcelable ahead of transaction 4.
        ParcelHelper.writeParcelable(parcel, error);
        transactAndRead(parcel, 4);
    }

    @Override
    public final void onAdClosed() {
        transactAndRead(obtainRequestParcel(), 2);
    }

    @Override
    public final void onAdFailed(String str) {
        Parcel parcel = obtainRequestParcel();
        parcel.writeString("Adapter returned null.");
        transactAndRead(parcel, 3);
    }
}
