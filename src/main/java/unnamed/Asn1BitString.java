/*
 * Models a bit string as raw bytes plus a pad-bit count, with a checked cast v and a tagged-object
 * reader b that applies v to the wrapped object.
 */
package unnamed;

/** An ASN.1 BIT STRING (unique ids, signatures): its bytes and unused bits. */
public class Asn1BitString extends Asn1Object {
    public static final u75 b = new u75((tagged, explicit) -> v(tagged.d));

    public final byte[] a;
    public final int c;

    public Asn1BitString(byte[] data, int padBits) {
        this.a = data;
        this.c = padBits;
    }

    public static Asn1BitString v(Object o) {
        // null passes through as null; any other type goes to ApiCallback.failWithMessage.
        if (o == null || o instanceof Asn1BitString) return (Asn1BitString) o;
        ApiCallback.failWithMessage("illegal object in getInstance: " + o.getClass().getName());
        return null;
    }
}
