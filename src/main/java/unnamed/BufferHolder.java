/*
 * A mutable slot whose value is set directly and read back by get().
 */
package unnamed;

/** Holds one value of a {@link ClosableBundle} (a buffer or the resource to close). */
public final class BufferHolder {
    public Object value;

    public Object get() {
        return value;
    }
}
