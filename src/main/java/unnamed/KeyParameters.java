/*
 * Parameters that keep the serialization they were built from; the class is not final, so
 * subclasses can extend it.
 */
package unnamed;

/** Parameters of a cryptographic key, parsed from a key template. */
public class KeyParameters {
    public final ProtoParametersSerialization serialization;

    public KeyParameters(ProtoParametersSerialization serialization) {
        this.serialization = serialization;
    }
}
