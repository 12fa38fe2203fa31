/*
 * Gives elapsed time since boot in nanoseconds, read from one of two system clocks chosen by kind.
 */
package unnamed;

import android.os.SystemClock;

/**
 * {@link ElapsedClock} over the time since boot: kind 0 reads the nanosecond clock, kind 1 the
 * millisecond clock, for where the nanosecond one is not available.
 */
public final class ClockImpl implements ElapsedClock {
    public final int kind;

    public ClockImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public long nanoTime() {
        // Any kind other than 0 uses the millisecond clock, so the result only moves in whole
        // milliseconds. For example, 1500 ms becomes 1_500_000_000 ns.
        return kind == 0 ? SystemClock.elapsedRealtimeNanos() : SystemClock.elapsedRealtime() * 1_000_000L;
    }
}
