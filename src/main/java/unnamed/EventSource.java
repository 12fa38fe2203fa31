package unnamed;

/** Something that emits events; {@link EventSourceBase} is its base class. */
public interface EventSource {
}
