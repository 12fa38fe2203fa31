package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Static helpers of the media code: array search and a handler on the current or main looper. */
public final class MainThreadExecutor {
    public static final String LABEL = "Util";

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
            int mid = (low + high) >>> 1;
            if (array[mid] <= value) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return stayInBounds ? Math.max(0, high) : high;
    }

    /** Returns a handler on this thread's looper, or on the main looper if this thread has none. */
    public static Handler mainExecutor() {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }
}
