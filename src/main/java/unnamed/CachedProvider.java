package unnamed;

/** A provider that makes its value once and returns the same value after. */
public interface CachedProvider extends Provider {
}
