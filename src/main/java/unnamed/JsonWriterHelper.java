/*
 * Thin sink that appends JSON pieces to a Writer, passing raw text through verbatim and quoting
 * and escaping strings.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

/** Writes JSON text to a {@link Writer}; {@link JsonTypeAdapters#write} drives it. */
public final class JsonWriterHelper {
    public final Writer out;
    /** How strictly the output is checked; 1 is lenient, as when an element prints itself. */
    public int mode;

    public JsonWriterHelper(Writer out) {
        this.out = out;
    }

    public void raw(String text) throws IOException {
        // No checking or escaping is done here, so the caller must pass well-formed JSON pieces.
        out.write(text);
    }

    /** Writes the text as a quoted, escaped JSON string. */
    public void string(String text) throws IOException {
        // JSONObject.quote adds the surrounding quotes and escapes quotes, backslashes and control
        // characters.
        out.write(org.json.JSONObject.quote(text));
    }
}
