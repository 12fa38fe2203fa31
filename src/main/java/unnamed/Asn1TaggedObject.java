/*
 * Pairs a context tag number with the object it wraps; the tagged readers of the other ASN.1 types
 * read d.
 */
package unnamed;

/** An ASN.1 context-tagged object: tag number {@link #c_2} around the object {@link #d}. */
public class Asn1TaggedObject extends Asn1Object {
    public final int c_2;
    public final Asn1Object d;

    public Asn1TaggedObject(int tagNo, Asn1Object object) {
        this.c_2 = tagNo;
        this.d = object;
    }
}
