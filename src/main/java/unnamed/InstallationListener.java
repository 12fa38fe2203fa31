/*
 * Holds the one messaging instance that is refreshed when the installation ID changes; it is fixed
 * at construction.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

/** Told when the installation ID changes: the messaging instance it refreshes. */
public class InstallationListener {
    public final FirebaseMessaging messaging;

    public InstallationListener(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }
}
