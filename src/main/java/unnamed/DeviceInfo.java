/*
 * Wraps one Bundle in a final field, though the Bundle's contents can still change.
 */
package unnamed;

import android.os.Bundle;

/** Device properties reported to ad listeners, as a bundle of values. */
public final class DeviceInfo {
    public final Bundle values;

    public DeviceInfo(Bundle values) {
        this.values = values;
    }
}
