/*
 * Declares how a parent job waits for its children, builds its final state and completes. unwrap
 * walks the child handle chain to find the next live child.
 */
package unnamed;

/** A job that finishes once its child jobs have (stands in for kotlinx.coroutines' internal JobSupport). */
public abstract class JobFuture {
    /** The first child handle after the given one that is not removed, or null. */
    public static Listener unwrap(Listener listener) {
        // Starts at next, so the given handle itself is never returned; removed handles are
        // skipped, so for the chain A, B (removed), C, unwrap(A) returns C.
        Listener cur = listener.next;
        while (cur != null && cur.removed) {
            cur = cur.next;
        }
        return cur;
    }

    /** Waits for the given child before finishing; false when it has already finished. */
    public abstract boolean replaceListener(FutureNode node, Listener child, Object proposedUpdate);

    /** Builds the final state from the finishing state and the proposed update. */
    public abstract Object buildResult(FutureNode node, Object proposedUpdate);

    /** Completes the job with its final state. */
    public abstract void complete(Object state);
}
