package unnamed;

/**
 * Base class for {@link EventSource}s.
 */
public abstract class EventSourceBase implements EventSource {
}
