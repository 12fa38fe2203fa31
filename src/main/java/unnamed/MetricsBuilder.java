/*
 * build copies items into a new list, so items added afterwards do not change a DropMetrics
 * already built. header, footer and name pass by reference, and items must hold only SourceDrops.
 */
package unnamed;

import java.util.ArrayList;

/** Builds {@link DropMetrics}: header is the time window, items the per-source drops, footer the global metrics, name the app namespace. */
public final class MetricsBuilder {
    public Object header;
    public ArrayList items = new ArrayList();
    public Object footer;
    public String name = "";

    @SuppressWarnings("unchecked")
    public DropMetrics build() {
        return new DropMetrics(header, new ArrayList<DropMetrics.SourceDrops>(items), footer, name);
    }
}
