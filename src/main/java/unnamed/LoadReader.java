/*
 * Computes the CPU busy share between successive reads of cumulative counters.
 */
package unnamed;

/** CPU load from the first line of /proc/stat, as the busy share since the previous reading. */
public final class LoadReader {
    private long lastTotal = -1, lastIdle = -1;

    /** Returns 0..1, or NaN when /proc/stat can't be read or there is no earlier reading yet. */
    public synchronized float readLoad() {
        long[] cpu = ProfileLoader.readCpu();
        if (cpu == null) return Float.NaN;
        long total = cpu[0], idle = cpu[1];
        long dt = total - lastTotal, di = idle - lastIdle;
        boolean first = lastTotal < 0;
        lastTotal = total;
        lastIdle = idle;
        // Example: going from total 1000, idle 800 to total 1100, idle 860 gives dt 100, di 60 and
        // a load of 1 - 0.6 = 0.4. The first call only stores the counters.
        if (first || dt <= 0) return Float.NaN;
        return Math.max(0f, Math.min(1f, 1f - (float) di / dt));
    }
}
