/*
 * Holds four static registry entries, built once when the class loads: a serializer and a parser
 * for parameters, and a serializer and a parser for keys. Both serializers are keyed by class, and
 * both parsers by the same type URL string.
 */
package unnamed;

public abstract class AesGcmKeyTypes {
    public static final ParametersSerializerEntry parametersSerializer;
    public static final ParametersParserEntry parametersParser;
    public static final KeySerializerEntry keySerializer;
    public static final KeyParserEntry keyParser;

    static {
        parametersSerializer = new ParametersSerializerEntry(XAesGcmParams.class, ParamsFunctions.SERIALIZE_PARAMS);
        // This identifier is repeated in keyParser below, so the two strings must change together.
        parametersParser = new ParametersParserEntry("type.googleapis.com/google.crypto.tink.XAesGcmKey", ParamsFunctions.PARSE_PARAMS);
        keySerializer = new KeySerializerEntry(XAesGcmKeyValue.class, KeySerializeFunction.INSTANCE);
        keyParser = new KeyParserEntry("type.googleapis.com/google.crypto.tink.XAesGcmKey", KeyParseFunction.INSTANCE);
    }
}
