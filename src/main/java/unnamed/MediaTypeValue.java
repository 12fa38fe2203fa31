/*
 * Wraps a media type string and extracts its charset parameter on demand; toString returns the
 * text unchanged.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Locale;

/** A media type string such as "text/plain; charset=utf-8". */
public final class MediaTypeValue {
    public final String value;

    public MediaTypeValue(String value) {
        this.value = value;
    }

    /** Returns the charset named by the charset parameter, or null if none is named or it is unsupported. */
    public Charset charset() {
        // Part 0 is the type itself, so parameters start at index 1. For example, "text/plain;
        // charset=\"utf-8\"" yields the part " charset=\"utf-8\"".
        String[] parts = value.split(";");
        for (int i = 1; i < parts.length; i++) {
            String parameter = parts[i].trim();
            int equals = parameter.indexOf('=');
            // Requiring equals > 0 skips parameters with no name. The name compares
            // case-insensitively, so "Charset" also matches.
            if (equals > 0 && parameter.substring(0, equals).trim().toLowerCase(Locale.US).equals("charset")) {
                String name = parameter.substring(equals + 1).trim();
                // The length check keeps a lone quote character from being stripped to an empty
                // name.
                if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
                    name = name.substring(1, name.length() - 1);
                }
                try {
                    // Only the first charset parameter counts. A blank, illegal or unsupported
                    // name throws a subclass of IllegalArgumentException, which becomes null.
                    return Charset.forName(name);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}
