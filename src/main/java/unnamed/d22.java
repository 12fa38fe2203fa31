package unnamed;

/** An X.500 name (issuer or subject), kept as its sequence. */
public final class d22 extends r {
    public final i0 a;

    public d22(i0 seq) {
        this.a = seq;
    }

    /** The object as this type: itself, or read from its sequence. */
    public static d22 l(Object o) {
        if (o == null || o instanceof d22) return (d22) o;
        return new d22(i0.w(o));
    }
}
