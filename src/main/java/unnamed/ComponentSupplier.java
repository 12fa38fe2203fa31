/*
 * Lazily creates one shared value from a supplier and caches it.
 */
package unnamed;

import java.util.function.Supplier;

/** Makes a component once, on its first {@link #zzb}, and returns the same one after. */
public final class ComponentSupplier {
    private final Supplier<Object> factory;
    private Object value;

    public ComponentSupplier(Supplier<Object> factory) {
        this.factory = factory;
    }

    /**
     * Synchronised so that concurrent first calls run the factory once. If the factory returns
     * null, nothing is cached, and the factory runs again on the next call.
     */
    public synchronized Object zzb() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
