/*
 * A single method that returns the value's text form; each implementer defines the encoding.
 */
package unnamed;

/** An ASN.1 value that has a string form. */
public interface eqHintText {
    String encodeString();
}
