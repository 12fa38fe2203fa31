/*
 * Two distinct instances with no fields, so only reference identity tells h and g apart.
 */
package unnamed;

/** The AES-EAX key serializer (h) and parser (g) of the registry. */
public final class AesEaxKeyConverter {
    public static final AesEaxKeyConverter h = new AesEaxKeyConverter();
    public static final AesEaxKeyConverter g = new AesEaxKeyConverter();

    private AesEaxKeyConverter() {
    }
}
