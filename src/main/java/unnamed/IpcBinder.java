/*
 * Holds a single owner reference, typed as Object.
 */
package unnamed;

/** Links a {@link ServiceBinding} to the tasks run for it (see {@link ServiceUnbindTask}). */
public final class IpcBinder {
    public final Object owner;

    public IpcBinder(Object owner) {
        this.owner = owner;
    }
}
