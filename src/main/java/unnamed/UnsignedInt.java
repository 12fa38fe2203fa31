/*
 * Wraps raw int bits with an unsigned meaning; equality and hashing use the raw bits, which agree
 * with the unsigned order.
 */
package unnamed;

/**
 * A 32-bit unsigned integer held in an int; compares and prints as unsigned.
 */
public final class UnsignedInt implements Comparable {
    public final int value;

    public UnsignedInt(int value) {
        this.value = value;
    }

    @Override
    public int compareTo(Object other) {
        // Example: -1 (0xFFFFFFFF) ranks above 1; any other argument type throws
        // ClassCastException.
        return Integer.compareUnsigned(value, ((UnsignedInt) other).value);
    }

    @Override
    public String toString() {
        // The mask drops the sign: -1 prints as 4294967295.
        return Long.toString(value & 0xffffffffL);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UnsignedInt && value == ((UnsignedInt) other).value;
    }
}
