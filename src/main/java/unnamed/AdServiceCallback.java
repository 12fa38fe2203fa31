/*
 * Callback interface, as an Android IInterface, receiving a config payload, an integer error code
 * or an ad event.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdServiceCallback extends IInterface {
   void onConfigReceived(ConfigPayload config);

   void onErrorCode(int code);

   void onAdEvent(zze event);
}
