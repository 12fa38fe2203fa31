/*
 * Hands the vector's element field a to Asn1Sequence, and adds only the d field.
 */
package unnamed;

/** A DER-encoded sequence built from collected objects; {@link #d} caches its length (-1 unknown). */
public final class DerSequence extends Asn1Sequence {
    public int d = -1;

    public DerSequence(Asn1ObjectVector vector, int kind) {
        super(vector.a);
    }
}
