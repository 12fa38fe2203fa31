/*
 * Wraps one provided value in a final field, set once at construction.
 */
package unnamed;

/** The value a component's provider gives. */
public final class BindingValue {
    public final Object value;

    public BindingValue(Object value) {
        this.value = value;
    }
}
