package unnamed;

/** A listener told of an ad's updates; it is bound to an executor with {@link BoundListener}. */
public interface UpdateObserver {
}
