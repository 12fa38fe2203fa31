/*
 * An identity sentinel that overrides only toString, which wraps name in angle brackets, so
 * equality stays reference equality.
 */
package unnamed;

/** A named sentinel object, compared by identity; kind tells which list of markers it belongs to. */
public final class Marker {
    public final String name;
    public final int kind;

    public Marker(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
