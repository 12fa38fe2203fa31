/*
 * Base for list segments carrying an immutable id; subclasses decide how removal is detected and
 * performed.
 */
package unnamed;

/** A numbered node of a concurrent linked list of segments. */
public abstract class CancelCause extends LinkedNode {
    public final long id;

    protected CancelCause(long id) {
        this.id = id;
    }

    /** Whether this segment has been removed from the list. */
    public abstract boolean isRemoved();

    /** Unlinks this segment from the list. */
    public abstract void remove();
}
