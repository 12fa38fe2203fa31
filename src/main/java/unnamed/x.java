package unnamed;

import java.math.BigInteger;

/** An ASN.1 INTEGER. {@link #c_2} reads a tagged object's content as one. */
public final class x extends r {
    public static final u75 c_2 = new u75((tagged, explicit) -> u(tagged.d));

    public final BigInteger a;

    public x(long value) {
        this.a = BigInteger.valueOf(value);
    }

    public x(BigInteger value) {
        this.a = value;
    }

    public static x u(Object o) {
        if (o == null || o instanceof x) return (x) o;
        ApiCallback.failWithMessage("illegal object in getInstance: " + o.getClass().getName());
        return null;
    }

    /** True when the value equals the given int. */
    public boolean v(int value) {
        return a.equals(BigInteger.valueOf(value));
    }
}
