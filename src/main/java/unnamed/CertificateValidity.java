/*
 * Accepts a two-element sequence; any other size is reported, with that size, through
 * ApiCallback.failWithMessage.
 */
package unnamed;

/** A certificate's validity: the notBefore and notAfter times of a two-element sequence. */
public final class CertificateValidity extends Asn1Object {
    public final Asn1Sequence a;

    public CertificateValidity(Asn1Sequence seq) {
        if (seq.size() != 2) ApiCallback.failWithMessage("Bad sequence size: " + seq.size());
        this.a = seq;
    }
}
