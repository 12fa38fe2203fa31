/*
 * Immutable holder of the activity options bundle passed with a launch for a result.
 */
package unnamed;

import android.os.Bundle;

/** Options of a launch for a result (the activity options bundle). */
public final class LaunchOptions {
    public final Bundle bundle;

    public LaunchOptions(Bundle bundle) {
        this.bundle = bundle;
    }
}
