package unnamed;

/** Options kept by a {@link ConnectionParams}. */
public final class ConnectionOptions {
}
