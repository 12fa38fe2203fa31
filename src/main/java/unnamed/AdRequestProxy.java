/*
 * Binder client proxy: sendAdRequest packs its two arguments into a request parcel from the base
 * class and sends it as transaction code 1 through transactAndRead.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzbu;

public final class AdRequestProxy extends RemoteInterfaceBase implements AdRequestInterface {
    public AdRequestProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final void sendAdRequest(zzbu zzbuVar, com.google.android.gms.dynamic.IObjectWrapper objectWrapper) {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // Parcels are read back in write order, so the receiving side must read these two values
        // in this same order.
        ParcelHelper.write(obtainRequestParcel, zzbuVar);
        ParcelHelper.write(obtainRequestParcel, objectWrapper);
        transactAndRead(obtainRequestParcel, 1);
    }
}
