/*
 * Passes its arguments to Asn1BitString in swapped order: data first, then padBits.
 */
package unnamed;

/** An ASN.1 BIT STRING: the bytes and the count of unused bits in the last byte. */
public final class DerBitString extends Asn1BitString {
    public DerBitString(int padBits, byte[] data) {
        super(data, padBits);
    }
}
