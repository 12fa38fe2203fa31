/*
 * A plain holder: fields a to k are public, typed by the ASN.1 structures they hold, and null
 * until assigned.
 */
package unnamed;

/** The to-be-signed part of an X.509 certificate, field by field. */
public final class TbsCertificate extends Asn1Object {
    public Asn1Sequence a;
    public Asn1Integer b;
    public Asn1Integer c;
    public AlgorithmIdentifier d;
    public DistinguishedName e;
    public CertificateValidity f;
    public DistinguishedName g;
    public PublicKeyInfo h;
    public Asn1BitString i;
    public Asn1BitString j;
    public CertificateExtensions k;
}
