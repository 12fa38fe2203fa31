/*
 * Counts holds on one wake lock under a private monitor, so isHeld, releaseOnce and releaseAll see
 * the count consistently across threads. The underlying lock is released when the last hold goes,
 * or at once by releaseAll.
 */
package unnamed;

import android.os.PowerManager;

/** A counted wake lock that TaskDispatcher kind 27 force-releases on its time-out. */
public final class TimedWakeLock {
    public final Object lock = new Object();
    public final String tag;
    public final PowerManager.WakeLock wakeLock;
    /** Holds taken and not yet released. */
    public int count;

    public TimedWakeLock(PowerManager.WakeLock wakeLock, String tag) {
        this.wakeLock = wakeLock;
        this.tag = tag;
    }

    public boolean isHeld() {
        synchronized (lock) {
            return count > 0;
        }
    }

    /** Releases one hold; the wake lock itself goes with the last. */
    public void releaseOnce() {
        synchronized (lock) {
            // The count > 0 guard keeps extra releases from going negative. The isHeld check
            // avoids calling release on a wake lock that is no longer held.
            if (count > 0 && --count == 0 && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    /** Releases every hold and the wake lock. */
    public void releaseAll() {
        synchronized (lock) {
            // The count is cleared first, so releaseOnce calls made after this do nothing.
            count = 0;
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
