package unnamed;

/** When scheduled ad tasks run. */
public interface TaskPolicy {
}
