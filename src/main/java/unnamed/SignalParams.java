/*
 * Immutable holder of one request id string, stored as given without checks.
 */
package unnamed;

/** The request parameters a timestamp signal is reported with. */
public final class SignalParams {
    public final String requestId;

    public SignalParams(String requestId) {
        this.requestId = requestId;
    }
}
