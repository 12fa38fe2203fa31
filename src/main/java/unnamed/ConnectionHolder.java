package unnamed;

/** Holds the client connection to drop when the account was signed out (TaskDispatcher kind 24). */
public final class ConnectionHolder {
    public final Object connection;

    public ConnectionHolder(Object connection) {
        this.connection = connection;
    }
}
