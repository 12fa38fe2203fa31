package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;

/** CPU load from the first line of /proc/stat, as the busy share since the previous reading. */
public final class LoadReader {
    private long lastTotal = -1, lastIdle = -1;

    /** Returns 0..1, or NaN when /proc/stat can't be read or there is no earlier reading yet. */
    public synchronized float readLoad() {
        String line;
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/stat"))) {
            line = r.readLine();
        } catch (Exception e) {
            return Float.NaN;
        }
        if (line == null || !line.startsWith("cpu ")) return Float.NaN;
        String[] f = line.trim().split("\\s+");
        long total = 0, idle = 0;
        try {
            for (int i = 1; i < f.length; i++) {
                long v = Long.parseLong(f[i]);
                total += v;
                // idle and iowait
                if (i == 4 || i == 5) idle += v;
            }
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
        long dt = total - lastTotal, di = idle - lastIdle;
        boolean first = lastTotal < 0;
        lastTotal = total;
        lastIdle = idle;
        if (first || dt <= 0) return Float.NaN;
        return Math.max(0f, Math.min(1f, 1f - (float) di / dt));
    }
}
