/*
 * Plain data of dropped-event counts: one SourceDrops per log source, each with its reason/count
 * pairs, plus the window, the global metrics and the app namespace they came with.
 */
package unnamed;

import java.util.List;

/** Counts of dropped events per log source, with the window and global metrics they belong to. */
public final class DropMetrics {
    /** The drops of one log source: pairs {reason number, events dropped}. */
    public static final class SourceDrops {
        public final String logSource;
        public final List<long[]> drops;

        public SourceDrops(String logSource, List<long[]> drops) {
            this.logSource = logSource;
            this.drops = drops;
        }
    }

    public static final int DEFAULT_VALUE = 0;

    public final Object window;
    public final List<SourceDrops> sources;
    public final Object globalMetrics;
    public final String appNamespace;

    public DropMetrics(Object window, List<SourceDrops> sources, Object globalMetrics, String appNamespace) {
        this.window = window;
        this.sources = sources;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
