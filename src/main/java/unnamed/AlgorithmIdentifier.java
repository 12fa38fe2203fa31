/*
 * Wraps an ASN.1 sequence; l() returns null and existing instances unchanged, and otherwise wraps
 * the result of Asn1Sequence.w on the object.
 */
package unnamed;

/** An algorithm identifier (an OID and its parameters), kept as its sequence. */
public final class AlgorithmIdentifier extends Asn1Object {
    public final Asn1Sequence a;

    public AlgorithmIdentifier(Asn1Sequence seq) {
        this.a = seq;
    }

    /** The object as this type: itself, or read from its sequence. */
    public static AlgorithmIdentifier l(Object o) {
        if (o == null || o instanceof AlgorithmIdentifier) return (AlgorithmIdentifier) o;
        return new AlgorithmIdentifier(Asn1Sequence.w(o));
    }
}
