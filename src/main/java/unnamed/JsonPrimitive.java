/*
 * Wraps a single JSON scalar so it can sit in an element tree, with equality and hashing following
 * the wrapped value.
 */
package unnamed;

/** A JSON string, number or boolean. */
public final class JsonPrimitive extends JsonElement {
    /** A String, a Number or a Boolean. */
    public final Object value;

    public JsonPrimitive(Object value) {
        this.value = value;
    }

    @Override
    public String getAsString() {
        // Strings come back unchanged, while numbers and booleans go through String.valueOf, so 3
        // gives "3" and true gives "true".
        return value instanceof String ? (String) value : String.valueOf(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsonPrimitive && value.equals(((JsonPrimitive) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
