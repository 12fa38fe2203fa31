/*
 * Reads the source ValueHolder's value field on each get() call, so every call returns whatever
 * the holder holds at that moment.
 */
package unnamed;

public final class LazyValueSupplier implements AdValueSource {
    public final ValueHolder source;
    public LazyValueSupplier(ValueHolder source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return source.value;
    }
}
