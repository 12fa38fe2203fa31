/*
 * A checked exception with a fixed service-unavailable message and no cause.
 */
package unnamed;

/** The installation could not be registered or refreshed. */
public class InstallationException extends Exception {
    public InstallationException() {
        super("Firebase Installations Service is unavailable. Please try again later.");
    }
}
