/*
 * A bare mutable box: value starts null and anyone holding the holder may read or replace it.
 */
package unnamed;

/**
 * Holds one value for a {@link LazyValueSupplier}.
 */
public final class ValueHolder {
    public Object value;
}
