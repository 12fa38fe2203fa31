package unnamed;

/** Tracks preloads. */
public interface PreloadTracker {
}
