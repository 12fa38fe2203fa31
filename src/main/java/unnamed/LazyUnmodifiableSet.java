/*
 * Provider that on its first get calls each pending supplier once and gathers the results into a
 * concurrent set, where duplicate results collapse. It then drops the suppliers. Double-checked
 * locking on the volatile resolvedSet makes the suppliers resolve only once. Every call returns an
 * unmodifiable view of that set. pendingSuppliers must be set before the first get.
 */
package unnamed;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyUnmodifiableSet implements Provider {
    public volatile Set<Provider> pendingSuppliers;
    public volatile Set resolvedSet;

    @Override
    public final Object get() {
        if (resolvedSet == null) {
            synchronized (this) {
                if (resolvedSet == null) {
                    Set<Object> set = Collections.newSetFromMap(new ConcurrentHashMap<>());

                    synchronized (this) {
                        for (Provider supplier : pendingSuppliers) {
                            set.add(supplier.get());
                        }

                        resolvedSet = set;
                        pendingSuppliers = null;
                    }
                }
            }
        }

        return Collections.unmodifiableSet(resolvedSet);
    }
}
