package unnamed;

/** Logs scheduled ad tasks. */
public interface ScheduledTaskLogger {
}
