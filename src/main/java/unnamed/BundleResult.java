/*
 * Carries a Bundle together with an int kind that tells receivers which signal it is.
 */
package unnamed;

import android.os.Bundle;

/** A signal carried as a bundle; kind says which one. */
public final class BundleResult {
    public final int kind;
    public final Bundle bundle;

    public BundleResult(int kind, Bundle bundle) {
        this.kind = kind;
        this.bundle = bundle;
    }
}
