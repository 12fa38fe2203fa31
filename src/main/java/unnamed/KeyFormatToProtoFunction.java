/*
 * Stateless singleton; the private constructor makes the shared instance the only one.
 */
package unnamed;

/** The AES-GCM parameters serializer of the registry. */
public final class KeyFormatToProtoFunction {
    public static final KeyFormatToProtoFunction instance = new KeyFormatToProtoFunction();

    private KeyFormatToProtoFunction() {
    }
}
