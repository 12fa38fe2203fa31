/*
 * Hands out one VersionInfoParcel fixed at construction.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

/** Provides the version of the ads SDK. */
public final class VersionInfoModule implements Provider {
    public final VersionInfoParcel info;

    public VersionInfoModule(VersionInfoParcel info) {
        this.info = info;
    }

    public VersionInfoParcel versionInfo() {
        return info;
    }
    
    @Override
    public Object get() {
        // Returns the same object as versionInfo, typed as Object for Provider's get.
        return info;
    }
}
