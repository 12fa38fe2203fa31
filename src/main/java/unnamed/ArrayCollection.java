/*
 * Views an array as a collection without copying it; iteration and size read the array directly.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/** A read-only collection view of an array; toArray copies it (as Object[] when varargs). */
public final class ArrayCollection extends AbstractCollection<Object> {
    public final Object[] values;
    public final boolean isVarargs;

    public ArrayCollection(Object[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
    }

    @Override
    public Iterator<Object> iterator() {
        return Arrays.asList(values).iterator();
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Object[] toArray() {
        // A new array is always returned, so writes to it never reach values; with isVarargs the
        // copy is forced to Object[], otherwise clone keeps the array's own runtime type, e.g.
        // String[].
        return isVarargs ? Arrays.copyOf(values, values.length, Object[].class) : values.clone();
    }
}
