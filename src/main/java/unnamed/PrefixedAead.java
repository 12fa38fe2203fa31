/*
 * Delegates both operations to Tink's LegacyFullAead, which adds the prefix on encrypt and checks
 * it on decrypt; subclasses supply the inner AEAD and the prefix bytes.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.internal.LegacyFullAead;
import com.google.crypto.tink.util.Bytes;

import java.security.GeneralSecurityException;

/** An AEAD that puts an output prefix before each ciphertext and checks it when decrypting. */
public abstract class PrefixedAead implements Aead {
    private final Aead aead;

    protected PrefixedAead(Aead inner, byte[] prefix) {
        // A null prefix becomes an empty one; Bytes.copyFrom copies the array, so later changes to
        // the caller's prefix have no effect.
        this.aead = LegacyFullAead.create(inner, Bytes.copyFrom(prefix == null ? new byte[0] : prefix));
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return aead.encrypt(plaintext, associatedData);
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return aead.decrypt(ciphertext, associatedData);
    }
}
