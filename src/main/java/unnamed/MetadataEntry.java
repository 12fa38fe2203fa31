/*
 * A name and value pair of strings, each set once at construction.
 */
package unnamed;

/** One row of the event store's "event_metadata" table. */
public final class MetadataEntry {
    public final String name;
    public final String value;

    public MetadataEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
