/*
 * Checks that the platform supplies an AES/GCM/NoPadding cipher: register() requests one, discards
 * it, and lets any GeneralSecurityException from the lookup reach its caller.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/** Makes sure authenticated encryption (AES-GCM) is there before the ads code uses it. */
public final class AeadRegistration {
    private AeadRegistration() {
    }

    /** Throws when this platform offers no AES-GCM cipher. */
    public static void register() throws GeneralSecurityException {
        Cipher.getInstance("AES/GCM/NoPadding");
    }
}
