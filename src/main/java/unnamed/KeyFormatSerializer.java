package unnamed;

/** Registry entry: how the key format proto of one key type URL is parsed into parameters. */
public final class KeyFormatSerializer {
    public final String typeUrl;
    public final Object parser;

    public KeyFormatSerializer(String typeUrl, Object parser) {
        this.typeUrl = typeUrl;
        this.parser = parser;
    }
}
