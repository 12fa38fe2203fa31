/*
 * AEAD that builds a Tink ChaCha20-Poly1305 primitive from a raw key and hands it, with an output
 * prefix, to PrefixedAead.
 */
package unnamed;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;

/** ChaCha20-Poly1305 on the platform's cipher, found by {@link #newCipher}. */
public final class CipherAead extends PrefixedAead {
    public final Provider provider;

    public CipherAead(byte[] key, byte[] prefix, Provider provider) throws GeneralSecurityException {
        // The key bytes are copied into SecretBytes; creating the key throws
        // GeneralSecurityException for a key of the wrong length.
        super(ChaCha20Poly1305Jce.create(ChaCha20Poly1305Key.create(SecretBytes.copyFrom(key, InsecureSecretKeyAccess.get()))), prefix);
        this.provider = provider;
    }

    /** The platform's ChaCha20-Poly1305 cipher; throws when there is none. */
    public static Cipher newCipher() throws GeneralSecurityException {
        // Throws NoSuchAlgorithmException, a GeneralSecurityException, when no installed provider
        // offers the transformation; each call returns a new Cipher.
        return Cipher.getInstance("ChaCha20-Poly1305");
    }
}
