package unnamed;

/** A listener told of an ad's changes; it is bound to an executor with {@link BoundListener}. */
public interface ChangeObserver {
}
