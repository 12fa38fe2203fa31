/*
 * Holds one shared instance, h; the private constructor stops any other from being made.
 */
package unnamed;

/** The AES-EAX parameters parser of the registry. */
public final class AesEaxParametersParser {
    public static final AesEaxParametersParser h = new AesEaxParametersParser();

    private AesEaxParametersParser() {
    }
}
