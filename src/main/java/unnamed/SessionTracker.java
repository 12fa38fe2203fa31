package unnamed;

/** Tracks ad sessions. */
public interface SessionTracker {
}
