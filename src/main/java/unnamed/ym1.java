package unnamed;

/** A subject public key info (algorithm and key bits), kept as its sequence. */
public final class ym1 extends r {
    public final i0 a;

    public ym1(i0 seq) {
        this.a = seq;
    }

    /** The object as this type: itself, or read from its sequence. */
    public static ym1 l(Object o) {
        if (o == null || o instanceof ym1) return (ym1) o;
        return new ym1(i0.w(o));
    }
}
