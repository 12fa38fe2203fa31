/*
 * Pairs a type URL with its untyped parser object, as one record for registering that parser.
 */
package unnamed;

/** Registry entry: how parameters of one key type URL are parsed. */
public final class ParametersParserEntry {
    public final String typeUrl;
    public final Object parser;

    public ParametersParserEntry(String typeUrl, Object parser) {
        this.typeUrl = typeUrl;
        this.parser = parser;
    }
}
