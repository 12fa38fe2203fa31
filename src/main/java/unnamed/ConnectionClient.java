package unnamed;

/** The client side of a playback connection, which reports its events to {@link #listener}. */
public class ConnectionClient {
    public final ResultEventListener listener;

    public ConnectionClient(ResultEventListener listener) {
        this.listener = listener;
    }
}
