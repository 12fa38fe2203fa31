/*
 * Receives the message and success flag of each connect or pairing attempt.
 */
package unnamed;

/** Told the outcome of an ADB connect or pairing attempt, with a message for the user. */
public interface ConnectCallback {
    void onStatus(String message, boolean success);
}
