/*
 * Stateless singleton, reachable only through INSTANCE because the constructor is private.
 */
package unnamed;

/** The XAES-GCM key parser of the registry. */
public final class KeyParseFunction {
    public static final KeyParseFunction INSTANCE = new KeyParseFunction();

    private KeyParseFunction() {
    }
}
