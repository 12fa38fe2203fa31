package unnamed;

/** Told of the responses to ad requests. */
public interface ResponseListener {
}
