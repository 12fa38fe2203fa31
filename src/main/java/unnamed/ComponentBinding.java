/*
 * Pairs a component key with its provider.
 */
package unnamed;

import java.util.Objects;

/** A component's key and the provider of its value. */
public final class ComponentBinding {
    public final Object key;
    public final Object provider;

    public ComponentBinding(Object key, Object provider) {
        this.key = key;
        this.provider = provider;
    }

    /** The binding a source gave; it must not be null. */
    public static ComponentBinding of(ComponentBinding binding) {
        // Returns the same instance it was given. A null binding throws NullPointerException with
        // the message "binding".
        return Objects.requireNonNull(binding, "binding");
    }
}
