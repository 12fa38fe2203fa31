/*
 * Holds the parsers in a concurrent map keyed by type URL, so lookups and registrations can happen
 * from any thread. f delegates to the parser registered for the serialization's type.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The parameters parsers, by type URL; {@link #f} parses with the one registered for its type. */
public final class ParametersParserRegistry {
    public static final Map<String, ParametersParser> parsers = new ConcurrentHashMap<>();

    public static final ParametersParser f = serialization -> {
        ParametersParser parser = parsers.get(serialization.typeUrl);
        // An unknown type URL throws; f never returns null for a missing parser.
        if (parser == null) {
            throw new GeneralSecurityException("No parameters parser for " + serialization.typeUrl);
        }
        return parser.c(serialization);
    };

    private ParametersParserRegistry() {
    }
}
