package unnamed;

/** A certificate's extensions, kept as their sequence. */
public final class u10 extends r {
    public final i0 a;

    public u10(i0 seq) {
        this.a = seq;
    }

    public static u10 l(i0 seq) {
        return seq == null ? null : new u10(seq);
    }
}
