/*
 * Holds the reporting component's name, fixed at construction.
 */
package unnamed;

/** Where a report comes from: the name of the reporting component. */
public final class ReportSource {
    public final String name;

    public ReportSource(String name) {
        this.name = name;
    }
}
