/*
 * Holds a task, its time source and the instant it expires, computed once at construction as the
 * current elapsed-realtime clock plus the given lifetime in milliseconds.
 */
package unnamed;

import android.os.SystemClock;

public final class ExpiringEntry {
    public final ListenableTask source;
    public final TimeSource callback;
    public final long expiryTime;

    public ExpiringEntry(ListenableTask source, long lifetimeMs, TimeSource callback) {
        this.source = source;
        this.callback = callback;
        EmptyPolicy policy = (EmptyPolicy) callback;
        this.expiryTime = SystemClock.elapsedRealtime() + lifetimeMs;
    }
}
