/*
 * Identifies an encoded field by name and properties, with value equality.
 */
package unnamed;

import java.util.Map;

/** Name of an encoded field, with its properties keyed by annotation type. */
public final class FieldDescriptor {
    public final String name;
    /**
     * Stored as given; changes to the passed map show through here and alter equality and hashing.
     */
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor that = (FieldDescriptor) o;
        // Equal only when both name and the whole properties map match.
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        // Built from the same two parts as equals, so equal descriptors hash equally.
        return name.hashCode() * 1000003 ^ properties.hashCode();
    }

    @Override
    public String toString() {
        // Lists only the property values, not their keys.
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
