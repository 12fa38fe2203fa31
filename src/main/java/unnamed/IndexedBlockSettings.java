/*
 * Wraps an xp4 source. The static p is a factory that simply calls the constructor with that
 * source.
 */
package unnamed;

/** The settings of an {@link IndexedBlock}, read from its source. */
public final class IndexedBlockSettings {
    public final xp4 source;

    public IndexedBlockSettings(xp4 source) {
        this.source = source;
    }

    /** The settings read from the source. */
    public static IndexedBlockSettings p(xp4 source) {
        return new IndexedBlockSettings(source);
    }
}
