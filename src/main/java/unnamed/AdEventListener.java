/*
 * Binder-style listener that receives ad events, payload objects and plain text messages.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdEventListener extends IInterface {
    void onAdEvent(zze event);

    void onPayload(AdPayload payload);

    void onMessage(String message);
}
