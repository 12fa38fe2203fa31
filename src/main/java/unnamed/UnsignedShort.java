/*
 * Wraps a short so that ordering and printing treat it as an unsigned 16-bit value.
 */
package unnamed;

@java.lang.SuppressWarnings("all")
public final class UnsignedShort implements java.lang.Comparable {

    public final short value;

    public UnsignedShort(short value) {
        this.value = value;
    }

    @Override
    public int compareTo(Object other) {
        short otherValue = ((UnsignedShort) other).value;
        // Masking turns -1 into 65535, so it sorts above 1; equals and hashCode use the raw short,
        // which agrees because masking is one-to-one.
        return Equality.compare(value & 0xffff, otherValue & 0xffff);
    }

    @Override
    public String toString() {
        return String.valueOf(value & 0xffff);
    }

    @Override
    public int hashCode() {
        return Short.hashCode(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UnsignedShort && value == ((UnsignedShort) other).value;
    }
}
