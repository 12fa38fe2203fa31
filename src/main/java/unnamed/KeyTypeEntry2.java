/*
 * Immutable record of a key type: the class of its key proto, the class of its format proto and
 * the format converter object.
 */
package unnamed;

/** Registry entry of a key type: its key proto class, key format proto class and format converter. */
public final class KeyTypeEntry2 {
    public final Class<?> keyClass;
    public final Class<?> formatClass;
    public final Object format;

    public KeyTypeEntry2(Class<?> keyClass, Class<?> formatClass, Object format) {
        this.keyClass = keyClass;
        this.formatClass = formatClass;
        this.format = format;
    }
}
