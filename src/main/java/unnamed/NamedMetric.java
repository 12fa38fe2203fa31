/*
 * Base for a metric named by a non-null string, whose value each subclass computes. A null name
 * makes the constructor throw a NullPointerException. timestamp starts at -1, and toString returns
 * the name.
 */
package unnamed;

public abstract class NamedMetric {
    public final String name;
    public final boolean enabled;

    public long timestamp;
    public MetricGroup parent;

    public NamedMetric(String name, boolean enabled) {
        if (name == null) {
            throw null;
        }
        this.name = name;
        this.enabled = enabled;
        this.timestamp = -1L;
    }

    @Override public final String toString() {
        return name;
    }

    public abstract long computeValue();
}
