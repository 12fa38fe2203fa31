package unnamed;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The parameters parsers, by type URL; {@link #f} parses with the one registered for its type. */
public final class v01 {
    public static final Map<String, wt4> parsers = new ConcurrentHashMap<>();

    public static final wt4 f = serialization -> {
        wt4 parser = parsers.get(serialization.typeUrl);
        if (parser == null) {
            throw new GeneralSecurityException("No parameters parser for " + serialization.typeUrl);
        }
        return parser.c(serialization);
    };

    private v01() {
    }
}
