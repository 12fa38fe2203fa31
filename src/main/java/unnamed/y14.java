package unnamed;

/** Parameters in serialized form: the type URL, the output prefix type and the value bytes. */
public final class y14 {
    public final String typeUrl;
    public final a85 outputPrefixType;
    public final byte[] value;

    private y14(String typeUrl, a85 outputPrefixType, byte[] value) {
        this.typeUrl = typeUrl;
        this.outputPrefixType = outputPrefixType;
        this.value = value;
    }

    public static y14 a(String typeUrl, a85 outputPrefixType, byte[] value) {
        return new y14(typeUrl, outputPrefixType, value);
    }
}
