/*
 * Contract for ASN.1 objects: toPrimitive yields the value the encoder writes.
 */
package unnamed;

/** An ASN.1 object that can be turned into its primitive value for encoding. */
public interface Encodable {
    PrimitiveValue toPrimitive();
}
