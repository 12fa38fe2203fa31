/*
 * Couples a Host that supplies an executor with an abstract dispatchEvent; subclasses decide what
 * each event code does.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Owner of {@link ExecutorTask}s: its host supplies the executor they move onto; events are dispatched by code. */
public abstract class TaskOwner {
    /** Supplies the executor tasks of this owner run on. */
    public interface Host {
        Executor getExecutor();
    }

    public final Host host;

    public TaskOwner(Host host) {
        this.host = host;
    }

    /** Handles the event with the given code. */
    public abstract void dispatchEvent(int event);
}
