/*
 * Ends the message loop of whatever thread runs it.
 */
package unnamed;

import android.os.Looper;

/** Posted to a sensor thread's handler when the sensor is unregistered: ends that thread's loop. */
public final class LooperQuitTask implements Runnable {
    @Override
    public void run() {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            // quit discards messages still queued, so no later work posted there runs on that
            // thread.
            looper.quit();
        }
    }
}
