package unnamed;

/** Registry entry: how parameters of one class are serialized to a key format proto. */
public final class KeyFormatParser {
    public final Class<?> parametersClass;
    public final Object serializer;

    public KeyFormatParser(Class<?> parametersClass, Object serializer) {
        this.parametersClass = parametersClass;
        this.serializer = serializer;
    }
}
