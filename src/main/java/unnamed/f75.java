/*
 * Passes itself to the given schema, so the size rules live in g95.
 */
package unnamed;

/** A lite message: {@link #d} is its serialized size under a schema. */
public abstract class f75 {
    public int d(g95 schema) {
        return schema.a(this);
    }
}
