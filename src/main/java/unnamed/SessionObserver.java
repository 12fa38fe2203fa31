package unnamed;

/** A listener told of an ad session's events; it is bound to an executor with {@link BoundListener}. */
public interface SessionObserver {
}
