/*
 * Shared base for read-only iterators: it keeps an int kind that subclasses branch on, and remove
 * always throws UnsupportedOperationException.
 */
package unnamed;

/**
 * Base of the read-only iterators: remove is not supported. kind tells the subclasses apart.
 */
public abstract class AbstractIteratorBase {
    public final int kind;

    public AbstractIteratorBase(int kind) {
        this.kind = kind;
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
