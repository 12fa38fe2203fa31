package unnamed;

/** Callback set on a {@link RequestConfig} once a request is under way. */
public interface RequestCallback {
}
