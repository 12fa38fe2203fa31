/*
 * Records its creation time from elapsedRealtime, which keeps counting through deep sleep.
 */
package unnamed;

/** Marks a preload: when it started, in milliseconds since boot. */
public final class PreloadTask {
    public final long startedAt = android.os.SystemClock.elapsedRealtime();
}
