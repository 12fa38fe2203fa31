/*
 * Wraps a BigInteger value; u casts an object to this type, c_2 applies u to a tagged object's
 * content, and v compares the value with an int.
 */
package unnamed;

import java.math.BigInteger;

/** An ASN.1 INTEGER. {@link #c_2} reads a tagged object's content as one. */
public final class Asn1Integer extends Asn1Object {
    public static final u75 c_2 = new u75((tagged, explicit) -> u(tagged.d));

    public final BigInteger a;

    public Asn1Integer(long value) {
        this.a = BigInteger.valueOf(value);
    }

    public Asn1Integer(BigInteger value) {
        this.a = value;
    }

    public static Asn1Integer u(Object o) {
        // null passes through; other types go to ApiCallback.failWithMessage, and null is returned
        // if that call returns.
        if (o == null || o instanceof Asn1Integer) return (Asn1Integer) o;
        ApiCallback.failWithMessage("illegal object in getInstance: " + o.getClass().getName());
        return null;
    }

    /** True when the value equals the given int. */
    public boolean v(int value) {
        // The comparison is done as BigInteger, so a value beyond int range, such as 2^40, never
        // equals.
        return a.equals(BigInteger.valueOf(value));
    }
}
