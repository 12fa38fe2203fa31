/*
 * The arithmetic step of a binary-search seek.
 */
package unnamed;

/** Byte-position estimate for a binary-search seek. */
public final class SeekMath {
    private SeekMath() {
    }

    /**
     * Estimates the byte position of {@code targetTime} by linear interpolation between the floor
     * and ceiling (time, byte) pairs, stepping back one frame and a 1/20 margin, kept inside
     * [floorByte, ceilingByte - 1].
     */
    public static long interpolate(long targetTime, long floorTime, long ceilingTime, long floorByte,
            long ceilingByte, long approxBytesPerFrame) {
        // If the range is one byte or one time unit wide or less, nothing can be interpolated, so
        // the floor is returned.
        if (floorByte + 1 >= ceilingByte || floorTime + 1 >= ceilingTime) {
            return floorByte;
        }
        float bytesPerTimeUnit = (float) (ceilingByte - floorByte) / (ceilingTime - floorTime);
        long bytesToSkip = (long) ((targetTime - floorTime) * bytesPerTimeUnit);
        // For example, times 0 to 1000, bytes 0 to 10000, target 500 and 100 bytes per frame: 5000
        // bytes to skip, and the estimate is 5000 - 100 - 250 = 4650.
        long estimate = floorByte + bytesToSkip - approxBytesPerFrame - bytesToSkip / 20;
        // Clamping keeps even a target outside the time range inside the byte range.
        return Math.max(floorByte, Math.min(estimate, ceilingByte - 1));
    }
}
