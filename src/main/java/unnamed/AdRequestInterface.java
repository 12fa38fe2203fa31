package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The remote ads service that takes an ad manager and its wrapped context.
 */
public interface AdRequestInterface extends IInterface {
    void sendAdRequest(zzbu adManager, IObjectWrapper context);
}
