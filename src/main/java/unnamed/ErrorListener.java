/*
 * Callback interface that receives an ad failure as a zze.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

/** Told of an ad's error. */
public interface ErrorListener {
    void onAdError(zze error);
}
