/*
 * Holds a Delegate; the constructor's int argument is not stored.
 */
package unnamed;

public final class TaskHolder {
    public final Delegate delegate;

    public TaskHolder(Delegate delegate2, int i) {
        this.delegate = delegate2;
    }
}
