package unnamed;

/** A listener told of an ad's status; it is bound to an executor with {@link BoundListener}. */
public interface StatusObserver {
}
