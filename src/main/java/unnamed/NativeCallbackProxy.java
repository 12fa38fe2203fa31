/*
 * Client-side Binder proxy for a native ad callback interface. Each method gets a request parcel
 * from the base class, writes its one argument, and sends it with its own transaction code: 1 for
 * a loaded ad, 3 for an error, 2 for no adapter result.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class NativeCallbackProxy extends RemoteInterfaceBase implements NativeCallbackInterface {

    public NativeCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
    }

    @Override
    public final void onAdLoaded(NativeAdInterface nativeAdInterface) {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeInterface(obtainRequestParcel, nativeAdInterface);
        // The ad object is written as a Binder interface, so the receiving process calls back
        // through it instead of getting a copy.
        transactAndRead(obtainRequestParcel, 1);
    }

    @Override
    public final void onAdError(zze error) {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainRequestParcel, error);
        transactAndRead(obtainRequestParcel, 3);
    }

    @Override
    public final void onNoAdapterResult(String str) {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // Sends a fixed message string with transaction code 2.
        obtainRequestParcel.writeString("Adapter returned null.");
        transactAndRead(obtainRequestParcel, 2);
    }
}
