package unnamed;

/** A listener told of an ad's load progress; it is bound to an executor with {@link BoundListener}. */
public interface ProgressObserver {
}
