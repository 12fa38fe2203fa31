/*
 * Wraps the name a component is bound under, fixed at construction.
 */
package unnamed;

/** The key a component is bound under. */
public final class BindingKey {
    public final String name;

    public BindingKey(String name) {
        this.name = name;
    }
}
