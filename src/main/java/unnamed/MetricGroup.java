package unnamed;

/** The group a {@link NamedMetric} belongs to. */
public interface MetricGroup {
}
