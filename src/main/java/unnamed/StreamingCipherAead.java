/*
 * Copies the raw key into SecretBytes, builds an XChaCha20Poly1305Key and a JCE-based
 * XChaCha20-Poly1305 AEAD from it, and passes that AEAD with the prefix to PrefixedAead. The
 * provider is only stored here.
 */
package unnamed;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305Jce;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;
import java.security.Provider;

/** XChaCha20-Poly1305 on the platform's ChaCha20-Poly1305 cipher. */
public final class StreamingCipherAead extends PrefixedAead {
    public final Provider provider;

    public StreamingCipherAead(byte[] key, byte[] prefix, Provider provider) throws GeneralSecurityException {
        super(XChaCha20Poly1305Jce.create(XChaCha20Poly1305Key.create(SecretBytes.copyFrom(key, InsecureSecretKeyAccess.get()))), prefix);
        this.provider = provider;
    }
}
