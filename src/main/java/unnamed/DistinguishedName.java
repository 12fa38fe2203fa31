/*
 * Wraps an ASN.1 sequence as a distinguished name, and l converts a general object to this type.
 */
package unnamed;

/** An X.500 name (issuer or subject), kept as its sequence. */
public final class DistinguishedName extends Asn1Object {
    public final Asn1Sequence a;

    public DistinguishedName(Asn1Sequence seq) {
        this.a = seq;
    }

    /** The object as this type: itself, or read from its sequence. */
    public static DistinguishedName l(Object o) {
        // null comes back as null and an existing instance as itself. Anything else is read as a
        // sequence by Asn1Sequence.w and wrapped anew.
        if (o == null || o instanceof DistinguishedName) return (DistinguishedName) o;
        return new DistinguishedName(Asn1Sequence.w(o));
    }
}
