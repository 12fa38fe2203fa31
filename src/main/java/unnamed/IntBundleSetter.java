/*
 * Writes an optional Integer into a Bundle under a fixed key, capping it at 20 in any mode other
 * than 0.
 */
package unnamed;

import android.os.Bundle;

public final class IntBundleSetter implements BundleWriter {

    public final Integer value;
    public final int mode;

    public IntBundleSetter(int mode, Integer value) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final void writeToBundle(Object object) {
        Integer value = this.value;
        switch (mode) {
            case 0: {
                Bundle bundle = (Bundle) object;
                // A null value leaves the bundle untouched.
                if (value != null) {
                    bundle.putInt("", value.intValue());
                }
                break;
            }
            default: {
                Bundle bundle = (Bundle) object;
                if (value != null) {
                    // For example, 35 is written as 20, while 7 stays 7.
                    bundle.putInt("", Math.min(value.intValue(), 20));
                }
                break;
            }
        }
    }
}
