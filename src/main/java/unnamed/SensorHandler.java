/*
 * A Handler bound to the looper given at construction.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The handler of the thread the rotation sensor delivers its events on. */
public final class SensorHandler extends Handler {
    public SensorHandler(Looper looper) {
        super(looper);
    }
}
