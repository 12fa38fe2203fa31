/*
 * Range checks that throw at once on bad arguments; checkNonNegative returns its value, so it can
 * be used inline.
 */
package unnamed;

/**
 * Static argument checks.
 */
public final class Arguments {
    private Arguments() {}

    /** Returns value when it is not negative, else throws IllegalArgumentException naming it. */
    public static int checkNonNegative(int value, String name) {
        // Zero passes; only values below zero throw.
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /** Throws ArrayIndexOutOfBoundsException unless [offset, offset + byteCount) lies within size. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // (offset | byteCount) is negative exactly when either value is negative. size - offset <
        // byteCount avoids computing offset + byteCount, which could overflow. Example: size 10,
        // offset 8, byteCount 3 gives 2 < 3, so it throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
