/*
 * Immutable pairing of a key type URL with the converter object registered for that URL.
 */
package unnamed;

/** Registry entry binding a key type URL to its parameters converter. */
public final class KeyFormatSerializer {
    public final String typeUrl;
    public final Object parser;

    public KeyFormatSerializer(String typeUrl, Object parser) {
        this.typeUrl = typeUrl;
        this.parser = parser;
    }
}
