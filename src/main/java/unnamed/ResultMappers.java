/*
 * Holds static function values only; the private constructor blocks instances.
 */
package unnamed;

import android.os.Bundle;

import java.util.function.Function;

/** Functions that map a signal's raw value to what is sent. */
public final class ResultMappers {
    /** A copy of the signal bundle without its "message" entry. */
    public static final Function stripMessage = value -> {
        // Copying first leaves the caller's bundle untouched. The value must be a Bundle, or the
        // cast throws ClassCastException.
        Bundle bundle = new Bundle((Bundle) value);
        bundle.remove("message");
        return new BundleResult(49, bundle);
    };

    private ResultMappers() {
    }
}
