/*
 * l maps null to null and returns an instance unchanged; anything else goes through
 * Asn1Sequence.w, whose checks decide what is accepted.
 */
package unnamed;

/** A subject public key info (algorithm and key bits), kept as its sequence. */
public final class PublicKeyInfo extends Asn1Object {
    public final Asn1Sequence a;

    public PublicKeyInfo(Asn1Sequence seq) {
        this.a = seq;
    }

    /** The object as this type: itself, or read from its sequence. */
    public static PublicKeyInfo l(Object o) {
        if (o == null || o instanceof PublicKeyInfo) return (PublicKeyInfo) o;
        return new PublicKeyInfo(Asn1Sequence.w(o));
    }
}
