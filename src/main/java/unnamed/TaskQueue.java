/*
 * enqueue takes one Runnable; each implementation decides where it runs.
 */
package unnamed;

/** Runs queued tasks in order. */
public interface TaskQueue {
    void enqueue(Runnable task);
}
