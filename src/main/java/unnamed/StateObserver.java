package unnamed;

/** A listener told of an ad's state changes; it is bound to an executor with {@link BoundListener}. */
public interface StateObserver {
}
