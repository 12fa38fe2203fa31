/*
 * Immutable holder pairing a task's name and group with the Runnable body to run.
 */
package unnamed;

/** A named task of a RunnerQueue, in its group. */
public final class QueuedTask {
    public final String name;
    public final TaskGroup group;
    public final Runnable body;

    public QueuedTask(String name, TaskGroup group, Runnable body) {
        this.name = name;
        this.group = group;
        this.body = body;
    }
}
