/*
 * Turns the key's SecretBytes into raw bytes and wraps an AesGcmSiv in an anonymous PrefixedAead,
 * using the key's extra bytes as the prefix.
 */
package unnamed;

import com.google.crypto.tink.aead.subtle.AesGcmSiv;

import java.security.GeneralSecurityException;

/** AEAD of an AES-GCM-SIV key. */
public final class StreamCipherPrimitives {
    private StreamCipherPrimitives() {
    }

    public static Object create(StreamCipherKey key) throws GeneralSecurityException {
        byte[] keyBytes = ((SecretBytes) key.keyData.value).toBytes();
        return new PrefixedAead(new AesGcmSiv(keyBytes), key.extra) {
        };
    }
}
