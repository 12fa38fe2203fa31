/*
 * Estimates a frame rate from shell output obtained through an AccessManager. When a tag is set,
 * it picks the matching layer with the most frame timestamps, looking it up at most every 10
 * seconds, and counts frames in the last second of that layer's timestamps; three failed reads in
 * a row drop the layer. With no tag, or when that read fails, it reads a hexadecimal counter from
 * another query and divides its growth by the milliseconds since the previous call. Both paths
 * keep state between calls, so measureFps is meant to be called repeatedly.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.selderel.optimize.core.ZyCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FpsMonitor {

    /**
     * Eight hex digits in a row, read from the counter query's output.
     */
    public static final Pattern HEX_ID_PATTERN =
            Pattern.compile("([0-9a-fA-F]{8})");

    public final AccessManager service;

    public final String tag;

    /**
     * -1 means no counter sample yet, so the first counter reading yields no rate.
     */
    public long lastCounter = -1;

    public long lastCounterTime;

    public long lastFrameTime;

    public String topLayer;

    /**
     * Earliest elapsedRealtime at which findTopLayer may run again.
     */
    public long nextRefreshTime;

    /**
     * Consecutive failed timestamp reads for topLayer; reset on success or when it reaches 3.
     */
    public int failCount;

    public FpsMonitor(Context context, String tag) {
        this.service = AccessManager.getInstance(context);
        this.tag = tag;
    }

    public final int measureFps() {
        ShellExecutor ex = service.getActiveMethod();
        // -1 is the "no reading" value throughout this class.
        if (ex == null) return -1;

        if (tag != null) {
            if (topLayer == null
                    && SystemClock.elapsedRealtime() >= nextRefreshTime) {
                findTopLayer();
            }
            if (topLayer != null) {
                long[] stamps = readFrameTimestamps(topLayer);
                // A result of 0 (no new frame since the last call) counts as success, so only -1
                // raises failCount.
                int fps = stamps == null ? -1 : computeFps(stamps, stamps.length);
                if (fps >= 0) {
                    failCount = 0;
                    return fps;
                }
                // Drop the layer after repeated failures so it is looked up again.
                if (++failCount >= 3) {
                    topLayer = null;
                    failCount = 0;
                }
            }
        }

        // Fallback path: the mode 5 output is searched for a hexadecimal frame counter.
        CodeLabel r = queryOverlay(5, null);
        if (r == null) return -1;

        String raw = r.label;
        if (raw.contains("Error")) return -1;

        int paren = raw.indexOf('(');
        // Searching starts at the first '(' so hex-like text before it is skipped; with no '('
        // indexOf gives -1 and Math.max keeps the whole string.
        String s = raw.substring(Math.max(0, paren));

        Matcher m = HEX_ID_PATTERN.matcher(s);
        if (!m.find()) return -1;

        // Eight hex digits always fit in a long; e.g. "0000012c" parses to 300.
        long counter = Long.parseLong(m.group(1), 16);
        long now = SystemClock.elapsedRealtime();
        int fps = -1;
        // A rate needs a prior sample, time that advanced and a counter that did not go back; e.g.
        // 300 then 360 over 1000 ms gives round(60 * 1000 / 1000) = 60.
        if (lastCounter >= 0 && now > lastCounterTime && counter >= lastCounter) {
            fps = Math.round((counter - lastCounter) * 1000f / (now - lastCounterTime));
        }
        // The sample is stored even when no rate was computed, so after a counter reset only one
        // reading is lost.
        lastCounter = counter;
        lastCounterTime = now;
        return fps;
    }

    public final void findTopLayer() {
        // Set before the query, so even a failed lookup holds off the next one for 10 s.
        nextRefreshTime = SystemClock.elapsedRealtime()
                + 10000L;
        CodeLabel r = queryOverlay(3, null);
        if (r == null) return;

        // Collect all candidate layer names, then keep the one with the most frame timestamps.
        ArrayList<String> candidates = new ArrayList<>();
        for (String line : r.label.split("\n")) {
            String name = line.trim();
            if (name.startsWith("RequestedLayerState{")) {
                // For "RequestedLayerState{name parentId=...}" lines the 20-character prefix is
                // cut and the name ends before " parentId=", or failing that at the last '}'; an
                // empty name gives null. Other lines are used whole, trimmed.
                int close = name.indexOf(" parentId=", 20);
                if (close < 0) close = name.lastIndexOf('}');
                name = (close > 20) ? name.substring(20, close) : null;
            }
            if (name == null || name.isEmpty()) continue;
            if (!name.contains(tag)) continue;
            // Layers whose name starts with Background are never chosen.
            if (name.startsWith("Background")) continue;
            candidates.add(name);
        }
        String best = null;
        // Starting at 0 with a strict comparison means a layer needs at least one timestamp, and
        // on a tie the earlier candidate stays; each candidate costs one query.
        int bestScore = 0;
        for (String layer : candidates) {
            long[] stamps = readFrameTimestamps(layer);
            int score = stamps == null ? 0 : stamps.length;
            if (score > bestScore) {
                bestScore = score;
                best = layer;
            }
        }
        topLayer = best;
    }

    public final CodeLabel queryOverlay(int mode, String layerName) {
        String payload = ZyCore.ovCmd(
                16, mode, 0, 0, layerName, null);
        // An empty command string is treated as no result, and no command is sent.
        if (payload.isEmpty()) return null;
        CodeLabel out = service.executeCommand(payload);
        // Only a result whose isZero() is true is returned; any other counts as no result.
        return out.isZero() ? out : null;
    }

    public final long[] readFrameTimestamps(String layer) {
        CodeLabel r = queryOverlay(4, layer);
        if (r == null) return null;

        String raw = r.label;
        long[] frames = new long[128];
        int count = 0;
        // The first line is skipped as a header; with no newline at all pos becomes 0 and the
        // output is rejected.
        int pos = raw.indexOf('\n') + 1;
        if (pos <= 0) return null;

        while (pos < raw.length()) {
            int lineEnd = raw.indexOf('\n', pos);
            if (lineEnd < 0) lineEnd = raw.length();
            // Rows that do not parse give -1 and are skipped.
            long t = parseLastNumber(pos, lineEnd, raw);
            if (t > 0) {
                // Capacity doubles when full (128, 256, 512, ...), so any number of rows fits.
                if (count == frames.length) {
                    frames = Arrays.copyOf(frames, count * 2);
                }
                frames[count++] = t;
            }
            pos = lineEnd + 1;
        }
        if (count == 0) return null;
        // Sorting lets computeFps take the last entry as the newest and scan for the window start
        // from the front.
        Arrays.sort(frames, 0, count);
        // The buffer itself is returned only when exactly full; otherwise a trimmed copy, so the
        // length always equals the number of timestamps.
        return count == frames.length ? frames : Arrays.copyOf(frames, count);
    }

    public final int computeFps(long[] frames, int count) {
        if (frames == null || count < 2) return -1;
        long latest = frames[count - 1];
        // The same newest frame as on the last call means nothing was drawn since, reported as 0
        // rather than -1.
        if (latest == lastFrameTime) return 0;
        lastFrameTime = latest;

        // Timestamps are treated as nanoseconds, so the window is the last 1,000,000,000 units
        // ending at the newest frame.
        long windowStart = latest - 1_000_000_000L;
        int startIdx = -1;
        // First index inside the window; the array is sorted, so every later entry is in it too.
        for (int i = 0; i < count; i++) {
            if (frames[i] >= windowStart) {
                startIdx = i;
                break;
            }
        }
        // Fewer than two frames in the window leave no interval to measure.
        int inWindow = count - startIdx;
        if (startIdx < 0 || inWindow < 2) return -1;
        long span = latest - frames[startIdx];
        if (span <= 0) return -1;
        // Intervals are counted, not frames: 61 frames spanning 1,000,000,000 ns give round(60 *
        // 1e9 / 1e9) = 60.
        return Math.round((inWindow - 1) * 1_000_000_000f / span);
    }

    /**
     * Returns the second number of a row made only of at least three
     * whitespace-separated numbers, or -1.
     */
    public static long parseLastNumber(int start, int end, String row) {
        long last = -1;
        int nums = 0;
        int pos = start;
        while (pos < end && row.charAt(pos) <= ' ') pos++;
        while (pos < end) {
            long value = 0;
            boolean overflowed = false;
            int digitsStart = pos;
            while (pos < end && row.charAt(pos) >= '0' && row.charAt(pos) <= '9') {
                // Once value reaches Long.MAX_VALUE / 10 further digits are not added but flagged,
                // so a huge number cannot wrap around.
                if (value >= Long.MAX_VALUE / 10) {
                    overflowed = true;
                } else {
                    value = value * 10 + (row.charAt(pos) - '0');
                }
                pos++;
            }
            // A token that does not start with a digit, such as a sign or a letter, rejects the
            // whole row.
            if (pos == digitsStart) return -1;
            // Digits followed directly by a non-space character, as in "12ms", also reject the
            // row.
            if (pos < end && row.charAt(pos) > ' ') return -1;
            nums++;
            // Only the second token is kept; e.g. "5 1200 1300" gives 1200.
            if (nums == 2) last = overflowed ? Long.MAX_VALUE : value;
            while (pos < end && row.charAt(pos) <= ' ') pos++;
        }
        // A zero or overflowed second number also gives -1.
        return (nums < 3 || last <= 0 || last == Long.MAX_VALUE) ? -1 : last;
    }
}
