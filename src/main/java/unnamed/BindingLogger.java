/*
 * Sends each message to the Android debug log at level d, under the tag fixed at construction.
 */
package unnamed;

import android.util.Log;

/** Writes the steps of a {@link ServiceBinding} to the debug log under its tag. */
public final class BindingLogger {
    public final String tag;

    public BindingLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
