/*
 * Base for loaders that are bound to one TaskQueue at construction and do their work in load().
 */
package unnamed;

/** Something that loads on a task queue: ActionRunnable kind 23 queues its load (LoaderTask kind 1). */
public abstract class QueuedLoader {
    public final TaskQueue queue;

    protected QueuedLoader(TaskQueue queue) {
        this.queue = queue;
    }

    public abstract void load();
}
