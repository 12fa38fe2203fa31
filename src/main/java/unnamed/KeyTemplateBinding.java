/*
 * Immutable pairing of a key type URL with its parser object, held as Object.
 */
package unnamed;

/** Registry entry: how keys of one key type URL are parsed. */
public final class KeyTemplateBinding {
    public final String typeUrl;
    public final Object parser;

    public KeyTemplateBinding(String typeUrl, Object parser) {
        this.typeUrl = typeUrl;
        this.parser = parser;
    }
}
