/*
 * JSON object node backed by an insertion-ordered map from member names to elements. Equality and
 * hash code depend only on that map.
 */
package unnamed;

public final class JsonObjectValue extends JsonElement {
    public final java.util.LinkedHashMap members;

    public JsonObjectValue() {
        this.members = new java.util.LinkedHashMap();
    }

    @Override
    public final boolean equals(Object other) {
        // Map equality ignores order, so two objects with the same members added in a different
        // order are equal.
        return (other == this) || ((other instanceof JsonObjectValue) && (((JsonObjectValue) other).members.equals(members)));
    }

    public final JsonElement getMember(String name) {
        // Returns null when no member has this name.
        return (JsonElement) members.get(name);
    }

    @Override
    public final int hashCode() {
        return members.hashCode();
    }
}
