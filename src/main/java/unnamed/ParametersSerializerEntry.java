/*
 * Pairs a parameters class with its untyped serializer, keyed by class where a parser entry is
 * keyed by type URL.
 */
package unnamed;

/** Registry entry: how parameters of one class are serialized. */
public final class ParametersSerializerEntry {
    public final Class<?> parametersClass;
    public final Object serializer;

    public ParametersSerializerEntry(Class<?> parametersClass, Object serializer) {
        this.parametersClass = parametersClass;
        this.serializer = serializer;
    }
}
