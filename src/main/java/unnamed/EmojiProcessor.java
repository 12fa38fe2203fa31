/*
 * Immutable bundle of what emoji matching needs: the loaded metadata, a span factory, a glyph
 * checker and the sequences to leave unchanged.
 */
package unnamed;

import java.util.Set;

/** Finds emoji in text with the loaded metadata (stands in for EmojiCompat's package-private processor). */
public final class EmojiProcessor {
    public final LoadResult metadata;
    public final Object spanFactory;
    public final Object glyphChecker;
    /** Code point sequences not to replace. */
    public final Set<int[]> exclusions;

    public EmojiProcessor(LoadResult metadata, Object spanFactory, Object glyphChecker, Set<int[]> exclusions) {
        this.metadata = metadata;
        this.spanFactory = spanFactory;
        this.glyphChecker = glyphChecker;
        // The exclusions set is stored as given, not copied, so later changes by the caller show
        // here.
        this.exclusions = exclusions;
    }
}
