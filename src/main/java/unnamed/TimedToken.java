/*
 * Wraps a payload with its creation time and a lifetime taken from a config flag in seconds,
 * clamped between 10 seconds and 6 hours. getRemainingMillis subtracts the elapsed wall-clock time
 * from that lifetime, so it turns negative once the token has expired.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

public final class TimedToken {
    public final Object payload;
    public final TimeSource clock;
    public final long createdAt;
    public final long ttlMs;
    public final double ratio;
    public final int retries;

    public TimedToken(Object payload, TimeSource clock, double ratio, int retries) {
        if (clock == null) {
            ApiCallback.logError("Clock cannot be null.");
            throw null;
        }
        this.payload = payload;
        this.clock = clock;
        this.createdAt = System.currentTimeMillis();
        ConfigKey2 flag = Flags.TOKEN_TTL_SECONDS;
        long maxTtlMs = 21600000L;
        long defaultTtlMs = 10000L;
        // A flag of 5 gives 5000 ms, which is raised to 10000; a flag of 30000 gives 30,000,000
        // ms, which is lowered to 21,600,000.
        long configuredMs = ((Long) zzba.zzc().a(flag)).longValue() * 1000L;
        if (configuredMs < defaultTtlMs) {
            configuredMs = defaultTtlMs;
        }
        if (configuredMs > maxTtlMs) {
            configuredMs = maxTtlMs;
        }
        this.ttlMs = configuredMs;
        this.ratio = ratio;
        this.retries = retries;
    }

    public final long getRemainingMillis() {
        ((EmptyPolicy) clock).getClass();
        // This uses System time rather than the clock field, so changing the device clock shifts
        // the result.
        long elapsedMillis = System.currentTimeMillis() - this.createdAt;
        return this.ttlMs - elapsedMillis;
    }
}
