/*
 * decode returns its argument unchanged, as the same reference and with null passed through as
 * null.
 */
package unnamed;

/**
 * Stands where the app decodes its hidden string literals. The literals are blank in this source,
 * so there is nothing to decode: the input is returned as it is.
 */
public final class StringDecoder {
    private StringDecoder() {}

    public static String decode(String encoded) {
        return encoded;
    }
}
