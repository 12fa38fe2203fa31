/*
 * Holds one shared instance, h; the private constructor stops any other instance from being made.
 */
package unnamed;

/** The AES-EAX parameters serializer of the registry. */
public final class AesEaxParametersSerializer {
    public static final AesEaxParametersSerializer h = new AesEaxParametersSerializer();

    private AesEaxParametersSerializer() {
    }
}
