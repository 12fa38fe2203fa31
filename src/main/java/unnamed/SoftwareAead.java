/*
 * Builds an AEAD and hands it, with an output prefix, to PrefixedAead. The two-argument
 * constructor always uses AES-GCM. The mode constructor picks ChaCha20-Poly1305 or
 * XChaCha20-Poly1305.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.subtle.AesGcmJce;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;

import java.security.GeneralSecurityException;

/**
 * AEADs that need no platform cipher beyond AES: AES-GCM (two-argument form), and the pure Java
 * ChaCha20-Poly1305 (mode 2) and XChaCha20-Poly1305 (mode 3) used when the platform lacks them.
 */
public final class SoftwareAead extends PrefixedAead {
    public SoftwareAead(byte[] key, byte[] prefix) throws GeneralSecurityException {
        super(new AesGcmJce(key), prefix);
    }

    public SoftwareAead(int mode, byte[] key, byte[] prefix) throws GeneralSecurityException {
        super(create(mode, key), prefix);
    }

    /**
     * Only modes 2 and 3 are accepted. Any other mode throws GeneralSecurityException before the
     * superclass constructor runs, so no instance is made.
     */
    private static Aead create(int mode, byte[] key) throws GeneralSecurityException {
        switch (mode) {
            case 2:
                return new ChaCha20Poly1305(key);
            case 3:
                return new XChaCha20Poly1305(key);
            default:
                throw new GeneralSecurityException("Unknown mode " + mode);
        }
    }
}
