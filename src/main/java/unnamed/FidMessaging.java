/*
 * Reacts to a new installation ID by fetching a messaging token.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

/** Messaging's answer to a new installation ID: the token belongs to the old ID, so a new one is fetched. */
public final class FidMessaging {
    private FidMessaging() {
    }

    public static void i(FirebaseMessaging messaging, String fid) {
        // With auto-init off nothing is fetched.
        if (messaging.isAutoInitEnabled()) {
            messaging.getToken();
        }
    }
}
