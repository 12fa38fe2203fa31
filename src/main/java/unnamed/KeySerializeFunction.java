/*
 * Stateless singleton; INSTANCE is its only instance because the constructor is private.
 */
package unnamed;

/** The XAES-GCM key serializer of the registry. */
public final class KeySerializeFunction {
    public static final KeySerializeFunction INSTANCE = new KeySerializeFunction();

    private KeySerializeFunction() {
    }
}
