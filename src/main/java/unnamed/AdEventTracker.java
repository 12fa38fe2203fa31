package unnamed;

/** Tracks the events of shown ads. */
public interface AdEventTracker {
}
