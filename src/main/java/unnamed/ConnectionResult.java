package unnamed;

/** The outcome of a connection check: a code and the time span it concerns, in milliseconds. */
public final class ConnectionResult {
    public final int code;
    public final long spanMs;

    public ConnectionResult(int code, long spanMs) {
        this.code = code;
        this.spanMs = spanMs;
    }
}
