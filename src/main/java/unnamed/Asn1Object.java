package unnamed;

/** An ASN.1 object (encodable value). */
public abstract class Asn1Object {
}
