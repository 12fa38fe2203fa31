/*
 * Setters store a value and return this so calls chain; nothing here validates the values or
 * builds the format.
 */
package unnamed;

/** Builds a {@link MediaFormat2}. */
public final class FormatBuilder {
    public String id;
    public String label;

    public FormatBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public FormatBuilder setLabel(String label) {
        this.label = label;
        return this;
    }
}
