/*
 * Pairs a Context with a VersionInfoParcel so both travel as one value; both fields are set only
 * in the constructor.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

/** A context paired with the ads SDK version it serves. */
public final class VersionedContext {
    public final Context context;
    public final VersionInfoParcel versionInfo;

    public VersionedContext(Context context, VersionInfoParcel versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
    }
}
