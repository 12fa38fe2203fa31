package unnamed;

/** An algorithm identifier (an OID and its parameters), kept as its sequence. */
public final class p6 extends r {
    public final i0 a;

    public p6(i0 seq) {
        this.a = seq;
    }

    /** The object as this type: itself, or read from its sequence. */
    public static p6 l(Object o) {
        if (o == null || o instanceof p6) return (p6) o;
        return new p6(i0.w(o));
    }
}
