/*
 * Value key compared by name alone, so two instances with equal names reach the same map entry.
 */
package unnamed;

/** The key of a set of allowed or excluded values. */
public final class Key2 {
    public final String name;

    public Key2(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another Key2 whose name is equal; hashCode uses the same name, keeping the
        // two consistent.
        return other instanceof Key2 && ((Key2) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
