package unnamed;

/** An ASN.1 context-tagged object: tag number {@link #c_2} around the object {@link #d}. */
public class Asn1TaggedObject extends r {
    public final int c_2;
    public final r d;

    public Asn1TaggedObject(int tagNo, r object) {
        this.c_2 = tagNo;
        this.d = object;
    }
}
