/*
 * AbstractSet base whose retainAll rejects a null collection up front through requireNonNull and
 * whose removeAll is delegated to Checks.removeAllImpl.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Objects;

public abstract class SafeRemoveSet<E> extends AbstractSet<E> {
    @Override
    public boolean retainAll(Collection<?> collection) {
        return super.retainAll((Collection) Objects.requireNonNull(collection));
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        return Checks.removeAllImpl(this, collection);
    }
}
