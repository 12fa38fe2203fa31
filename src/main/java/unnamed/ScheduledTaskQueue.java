package unnamed;

/** The queue of scheduled ad tasks. */
public interface ScheduledTaskQueue {
}
