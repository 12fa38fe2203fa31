package unnamed;

/**
 * The tracker a {@link PlaybackPosition} creates for itself. Nothing in the code reads or feeds
 * it yet, so it holds no state.
 */
public final class PositionTracker {
}
