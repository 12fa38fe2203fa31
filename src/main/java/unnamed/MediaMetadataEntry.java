/*
 * Implementations write their own values into the given builder.
 */
package unnamed;

/** A piece of media metadata that can fill fields of a {@link MetadataBuilder}. */
public interface MediaMetadataEntry {
    void applyTo(MetadataBuilder builder);
}
