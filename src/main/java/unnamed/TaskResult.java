/*
 * Completes inside the constructor, where a non-null failure takes precedence over value. With
 * both null, the result completes with null. kind is only stored.
 */
package unnamed;

/** A future completed when it is made: with the value, or with the failure when one is given. */
public class TaskResult extends AbstractResult {
    public final int kind;

    public TaskResult(int kind, Object value, Throwable failure) {
        this.kind = kind;
        if (failure != null) {
            setException(failure);
        } else {
            set(value);
        }
    }
}
