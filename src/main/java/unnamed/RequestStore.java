package unnamed;

/** Store of the values kept for the requests of one {@link RequestConfig}. */
public final class RequestStore {
}
