/*
 * Stateless media helpers: a floor binary search, handler lookup, reflective system property reads
 * and time conversions.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Static helpers of the media code: array search and a handler on the current or main looper. */
public final class MainThreadExecutor {
    public static final String LABEL = "Util";
    public static final String TAG = LABEL;

    private MainThreadExecutor() {
    }

    /**
     * Returns the index of the last element that is at most {@code value}. When there is none,
     * returns 0 if {@code stayInBounds} is set, else -1.
     */
    public static int binarySearchFloor(long[] array, long value, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint from overflowing on large indices.
            int mid = (low + high) >>> 1;
            if (array[mid] <= value) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        // Needs ascending order. For example, with {10, 20, 30}, the value 25 ends with high 1,
        // and 5 ends with high -1, which is returned as 0 when stayInBounds is set.
        return stayInBounds ? Math.max(0, high) : high;
    }

    /** Returns a handler on this thread's looper, or on the main looper if this thread has none. */
    public static Handler mainExecutor() {
        Looper looper = Looper.myLooper();
        // A thread that has a looper gets a handler on its own looper, not on the main one.
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** Reads a system property; null when it can't be read. */
    public static String getSystemProperty(String name) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // Read by reflection; any failure, including a missing class, is logged and gives
            // null.
            return (String) systemProperties.getMethod("get", String.class).invoke(systemProperties, name);
        } catch (Exception e) {
            android.util.Log.e(TAG, "Failed to read system property " + name, e);
            return null;
        }
    }

    /** Duration in microseconds of {@code frames} audio frames at {@code sampleRate} Hz. */
    public static long framesToDurationUs(int sampleRate, long frames) {
        // Example: 44100 frames at 44100 Hz give 1,000,000 microseconds; a sample rate of 0 throws
        // ArithmeticException.
        return frames * 1_000_000L / sampleRate;
    }

    /** Converts microseconds to milliseconds, keeping the unset and end-of-source markers. */
    public static long usToMs(long timeUs) {
        // Division truncates toward zero, so 1999 becomes 1 and -1999 becomes -1.
        return (timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE) ? timeUs : timeUs / 1000;
    }
}
