package unnamed;

/** Loaded emoji metadata (stands in for EmojiCompat's metadata repository). */
public class LoadResult {
}
