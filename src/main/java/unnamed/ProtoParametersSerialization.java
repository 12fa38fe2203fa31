/*
 * Built only through the static factory a, since the constructor is private; all fields are final,
 * but value keeps the caller's array itself, so later writes to that array show through.
 */
package unnamed;

/** Parameters in serialized form: the type URL, the output prefix type and the value bytes. */
public final class ProtoParametersSerialization {
    public final String typeUrl;
    public final a85 outputPrefixType;
    public final byte[] value;

    private ProtoParametersSerialization(String typeUrl, a85 outputPrefixType, byte[] value) {
        this.typeUrl = typeUrl;
        this.outputPrefixType = outputPrefixType;
        this.value = value;
    }

    public static ProtoParametersSerialization a(String typeUrl, a85 outputPrefixType, byte[] value) {
        return new ProtoParametersSerialization(typeUrl, outputPrefixType, value);
    }
}
