/*
 * Wraps an ASN.1 sequence as extensions; l maps null to null and anything else to a new wrapper.
 */
package unnamed;

/** A certificate's extensions, kept as their sequence. */
public final class CertificateExtensions extends Asn1Object {
    public final Asn1Sequence a;

    public CertificateExtensions(Asn1Sequence seq) {
        this.a = seq;
    }

    public static CertificateExtensions l(Asn1Sequence seq) {
        return seq == null ? null : new CertificateExtensions(seq);
    }
}
