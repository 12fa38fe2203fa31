/*
 * Mutable fields that MediaMetadataEntry implementations fill; both start null.
 */
package unnamed;

/** Collects descriptive media metadata: title and genre. */
public final class MetadataBuilder {
    public CharSequence title;
    public CharSequence genre;
}
