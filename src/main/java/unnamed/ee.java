package unnamed;

/** An ASN.1 context-tagged object: tag number {@link #c_2} around the object {@link #d}. */
public class ee extends r {
    public final int c_2;
    public final r d;

    public ee(int tagNo, r object) {
        this.c_2 = tagNo;
        this.d = object;
    }
}
