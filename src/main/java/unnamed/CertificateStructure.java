/*
 * Mutable holder pairing an ASN.1 sequence with a TbsCertificate.
 */
package unnamed;

/** An X.509 certificate structure: its sequence and its to-be-signed part. */
public final class CertificateStructure extends Asn1Object {
    public Asn1Sequence a;
    public TbsCertificate b;
}
