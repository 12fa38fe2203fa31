package unnamed;

/** Measures scheduled ad tasks. */
public interface TaskMetrics {
}
