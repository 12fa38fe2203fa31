/*
 * Immutable pairing of a key class with the serializer object used for keys of that class.
 */
package unnamed;

/** Registry entry: how keys of one class are serialized. */
public final class KeyTypeEntry {
    public final Class<?> keyClass;
    public final Object serializer;

    public KeyTypeEntry(Class<?> keyClass, Object serializer) {
        this.keyClass = keyClass;
        this.serializer = serializer;
    }
}
