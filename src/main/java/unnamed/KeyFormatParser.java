/*
 * Immutable pairing of a parameters class with the converter object registered for it, with the
 * converter's type left open as Object.
 */
package unnamed;

/** Registry entry binding a class to its parameters converter. */
public final class KeyFormatParser {
    public final Class<?> parametersClass;
    public final Object serializer;

    public KeyFormatParser(Class<?> parametersClass, Object serializer) {
        this.parametersClass = parametersClass;
        this.serializer = serializer;
    }
}
