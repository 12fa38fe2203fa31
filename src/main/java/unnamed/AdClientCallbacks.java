package unnamed;

/** Told of an ad client's events. */
public interface AdClientCallbacks {
}
