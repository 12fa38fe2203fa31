/*
 * Holds the given array reference. Values above 32767 read back negative as shorts, and masking
 * with 0xFFFF recovers them.
 */
package unnamed;

/**
 * An array of 16-bit unsigned integers, held as shorts.
 */
public final class ShortArrayHolder {
    public final short[] data;

    public ShortArrayHolder(short[] data) {
        this.data = data;
    }
}
