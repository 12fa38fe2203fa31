package unnamed;

/** A listener told of an ad's messages; it is bound to an executor with {@link BoundListener}. */
public interface MessageObserver {
}
