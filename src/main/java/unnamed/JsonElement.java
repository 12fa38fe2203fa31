/*
 * Base type for parsed JSON values, offering checked downcasts to object and primitive forms and a
 * toString that writes the element back out as JSON text into a StringBuilder.
 */
package unnamed;

import java.io.IOException;

public abstract class JsonElement {
    /**
     * Subclasses that hold text override this; otherwise the exception message names the concrete
     * class.
     */
    public String getAsString() {
        Class cls = getClass();
        throw new UnsupportedOperationException(cls.getSimpleName());
    }

    public final JsonObjectValue getAsJsonObject() {
        if (this instanceof JsonObjectValue) {
            return (JsonObjectValue) this;
        }
        ApiCallback.fail("Not a JSON Object: ".concat(toString()));
        return null;
    }

    public final JsonPrimitive getAsJsonPrimitive() {
        if (this instanceof JsonPrimitive) {
            return (JsonPrimitive) this;
        }
        ApiCallback.fail("Not a JSON Primitive: ".concat(toString()));
        return null;
    }

    @Override
    public final String toString() {
        try {
            StringBuilder sb = new StringBuilder();
            JsonWriterHelper jsonWriterHelper = new JsonWriterHelper(new StringSink(sb));
            jsonWriterHelper.mode = 1;
            JsonTypeAdapters.write(jsonWriterHelper, this);
            return sb.toString();
        } catch (IOException e) {
            // The writer's IOException is rethrown as AssertionError, so toString declares no
            // checked exception.
            throw new AssertionError(e);
        }
    }
}
