/*
 * Copies a FormatBuilder's id and label at construction, so later changes to the builder do not
 * reach it.
 */
package unnamed;

/** The format of a media track, as built by a {@link FormatBuilder}. */
public final class MediaFormat2 {
    public final String id;
    public final String label;

    public MediaFormat2(FormatBuilder builder) {
        this.id = builder.id;
        this.label = builder.label;
    }
}
