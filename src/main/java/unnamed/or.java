package unnamed;

/** An ASN.1 BIT STRING: the bytes and the count of unused bits in the last byte. */
public final class or extends n {
    public or(int padBits, byte[] data) {
        super(data, padBits);
    }
}
