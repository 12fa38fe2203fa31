package unnamed;

/** The to-be-signed part of an X.509 certificate, field by field. */
public final class TbsCertificate extends r {
    public Asn1Sequence a;
    public x b;
    public x c;
    public AlgorithmIdentifier d;
    public DistinguishedName e;
    public CertificateValidity f;
    public DistinguishedName g;
    public PublicKeyInfo h;
    public n i;
    public n j;
    public CertificateExtensions k;
}
