/*
 * Stores the BIT STRING content octets with the pad-bit count in front. The validating constructor
 * checks that count; equals and hashCode mask the unused low bits of the last byte. The
 * one-argument constructor keeps its array unchecked.
 */
package unnamed;

/**
 * An ASN.1 BIT STRING. {@link #value} holds the count of unused bits in the last byte (0 to 7)
 * followed by the bytes; the unused bits do not count for equality.
 */
public abstract class holding extends PrimitiveValue {
    public final byte[] value;

    public holding(int padBits, byte[] data) {
        // Empty data may only have 0 pad bits, since there is no last byte to pad.
        if (data.length == 0 && padBits != 0) {
            throw new IllegalArgumentException("zero length data with non-zero pad bits");
        }
        if (padBits > 7 || padBits < 0) {
            throw new IllegalArgumentException("pad bits cannot be greater than 7 or less than 0");
        }
        // The data is copied into a new array one byte longer, so later writes to data do not
        // reach this value.
        byte[] contents = new byte[data.length + 1];
        contents[0] = (byte) padBits;
        System.arraycopy(data, 0, contents, 1, data.length);
        this.value = contents;
    }

    public holding(byte[] contents) {
        this.value = contents;
    }

    @Override
    public PrimitiveValue copyForWrite() {
        return new BitStringValue(value, 0, (byte) 0);
    }

    @Override
    public boolean equalsValue(PrimitiveValue other) {
        if (!(other instanceof holding)) {
            return false;
        }
        byte[] these = value;
        byte[] those = ((holding) other).value;
        int length = these.length;
        if (those.length != length) {
            return false;
        }
        if (length == 1) {
            // A one-byte value holds only the pad count and no data, so any two such values
            // compare equal.
            return true;
        }
        int last = length - 1;
        // The loop covers the pad count at index 0 and every full byte; the last byte is compared
        // below under a mask.
        for (int i = 0; i < last; i++) {
            if (these[i] != those[i]) {
                return false;
            }
        }
        int padBits = these[0] & 0xFF;
        // The mask keeps only the used high bits. With 3 pad bits it is 0xF8, so last bytes 0xAD
        // and 0xA8 match.
        return (byte) (these[last] & (0xFF << padBits)) == (byte) (those[last] & (0xFF << padBits));
    }

    @Override
    public int hashCode() {
        byte[] contents = value;
        if (contents.length < 2) {
            // Values with no data bytes all hash to 1, in line with equals treating them as equal.
            return 1;
        }
        int padBits = contents[0] & 0xFF;
        int last = contents.length - 1;
        byte lastOctet = (byte) (contents[last] & (0xFF << padBits));
        // Hashes the pad count and the full bytes, then folds in the masked last byte, so unused
        // bits do not change the hash, as equals requires.
        int hash = org.bouncycastle.util.Arrays.hashCode(contents, 0, last);
        hash *= 257;
        hash ^= lastOctet;
        return hash;
    }
}
