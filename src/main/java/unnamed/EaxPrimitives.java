/*
 * Builds an AEAD from an AES-EAX key message: the raw key bytes and IV size go to Tink's
 * AesEaxJce, and PrefixedAead wraps it together with the key's extra value.
 */
package unnamed;

import com.google.crypto.tink.subtle.AesEaxJce;

import java.security.GeneralSecurityException;

/** AEAD of an AES-EAX key. */
public final class EaxPrimitives {
    private EaxPrimitives() {
    }

    public static Object create(AesEaxKeyFormatProto key) throws GeneralSecurityException {
        byte[] keyBytes = ((SecretBytes) key.keyData.value).toBytes();
        return new PrefixedAead(new AesEaxJce(keyBytes, key.ivSize), key.extra) {
        };
    }
}
