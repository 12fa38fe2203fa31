/*
 * Serializes a JsonElement tree recursively through a JsonWriterHelper. Null becomes the literal
 * null, primitives become quoted strings or their plain text, and objects become braces around
 * key:value pairs separated by commas. Any other element kind is rejected.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/** Writes a {@link JsonElement} tree as JSON text. */
public final class JsonTypeAdapters {
    private JsonTypeAdapters() {
    }

    public static void write(JsonWriterHelper writer, JsonElement element) throws IOException {
        if (element == null) {
            writer.raw("null");
        } else if (element instanceof JsonPrimitive) {
            Object value = ((JsonPrimitive) element).value;
            if (value instanceof String) {
                writer.string((String) value);
            } else {
                // Numbers and booleans are written unquoted, so Boolean true gives true and 2.5
                // gives 2.5.
                writer.raw(String.valueOf(value));
            }
        } else if (element instanceof JsonObjectValue) {
            writer.raw("{");
            // Members come out in the iteration order of the members map, each value written by a
            // recursive call.
            Iterator it = ((JsonObjectValue) element).members.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                writer.string((String) entry.getKey());
                writer.raw(":");
                write(writer, (JsonElement) entry.getValue());
                // A comma goes only between members, so one member gives {"a":1} and an empty
                // object gives {}.
                if (it.hasNext()) {
                    writer.raw(",");
                }
            }
            writer.raw("}");
        } else {
            // Any other JsonElement subclass ends the write here, and the text already written
            // stays in the writer.
            throw new IllegalArgumentException("Couldn't write " + element.getClass());
        }
    }
}
