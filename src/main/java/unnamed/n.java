package unnamed;

/** An ASN.1 BIT STRING (unique ids, signatures): its bytes and unused bits. */
public class n extends r {
    public static final u75 b = new u75((tagged, explicit) -> v(tagged.d));

    public final byte[] a;
    public final int c;

    public n(byte[] data, int padBits) {
        this.a = data;
        this.c = padBits;
    }

    public static n v(Object o) {
        if (o == null || o instanceof n) return (n) o;
        ApiCallback.failWithMessage("illegal object in getInstance: " + o.getClass().getName());
        return null;
    }
}
