/*
 * Records the start times and render duration of one ad load. Each value has its own lock, so a
 * write must take the lock that guards that value.
 */
package unnamed;

/**
 * The timing of one ad load: when loading and rendering started and how long rendering took,
 * in milliseconds since boot; 0 means not yet.
 */
public final class ConfigLoader {
    public final Object loadLock = new Object();
    public final Object rendererLock = new Object();
    public final Object durationLock = new Object();
    public long loadStartTime;
    public long rendererStartTime;
    public long rendererDuration;

    public long getLoadTime() {
        // Reading under the lock makes the 64-bit value atomic and visible to this thread.
        synchronized (loadLock) {
            return loadStartTime;
        }
    }

    public long getRendererStartTime() {
        synchronized (rendererLock) {
            return rendererStartTime;
        }
    }
}
