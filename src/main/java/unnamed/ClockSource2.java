/*
 * Picks the monotonic clock once at class load: if the elapsedRealtimeNanos probe throws, it
 * probes elapsedRealtime and uses ClockImpl(1) instead.
 */
package unnamed;

import android.os.SystemClock;

public abstract class ClockSource2 {
	public static final ElapsedClock MONOTONIC_CLOCK;

	static {
		ElapsedClock clockImpl;
		try {
			SystemClock.elapsedRealtimeNanos();
			clockImpl = new ClockImpl(0);
		} catch (Throwable th) {
			SystemClock.elapsedRealtime();
			clockImpl = new ClockImpl(1);
		}
		MONOTONIC_CLOCK = clockImpl;
	}
}
