/*
 * Immutable bundle of four values passed around together. The constructor stores each argument as
 * given, with no checks, so nulls pass through.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.lang.ref.WeakReference;

/** The values the ad services are built from: context, SDK version, a weak reference and a value. */
public final class ServiceParams {
    public final Context context;
    public final VersionInfoParcel config;
    /**
     * A weak reference does not keep its referent alive, so a reader must expect get() to return
     * null.
     */
    public final WeakReference reference;
    public final Object value;

    public ServiceParams(Context context, VersionInfoParcel config, WeakReference reference, Object value) {
        this.context = context;
        this.config = config;
        this.reference = reference;
        this.value = value;
    }
}
