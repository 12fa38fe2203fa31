package unnamed;

public final class JsonObjectValue extends JsonElement {
    public final ObjectMap members;

    public JsonObjectValue() {
        this.members = new ObjectMap();
    }

    @Override
    public final boolean equals(Object other) {
        return (other == this) || ((other instanceof JsonObjectValue) && (((JsonObjectValue) other).members.equals(members)));
    }

    public final JsonElement getMember(String name) {
        return (JsonElement) members.get(name);
    }

    @Override
    public final int hashCode() {
        return members.hashCode();
    }
}
