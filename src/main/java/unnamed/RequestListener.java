package unnamed;

/** Told of the outcome of a request made with a {@link RequestConfig}. */
public interface RequestListener {
}
