package unnamed;

/** The to-be-signed part of an X.509 certificate, field by field. */
public final class io1 extends r {
    public i0 a;
    public x b;
    public x c;
    public p6 d;
    public d22 e;
    public sv1 f;
    public d22 g;
    public ym1 h;
    public n i;
    public n j;
    public u10 k;
}
