/*
 * Builds a Tink X-AES-GCM primitive from raw key bytes and a salt size, then hands it, together
 * with the prefix, to PrefixedAead.
 */
package unnamed;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.XAesGcmKey;
import com.google.crypto.tink.aead.XAesGcmParameters;
import com.google.crypto.tink.aead.internal.XAesGcm;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

/** X-AES-GCM with the given salt size. */
public final class TaggedAead extends PrefixedAead {
    public TaggedAead(byte[] key, byte[] prefix, int saltSize) throws GeneralSecurityException {
        // NO_PREFIX and a null id requirement give the key no Tink output prefix, so the only
        // prefix is the one passed to PrefixedAead. The key bytes are copied into SecretBytes.
        super(XAesGcm.create(XAesGcmKey.create(XAesGcmParameters.create(XAesGcmParameters.Variant.NO_PREFIX, saltSize), SecretBytes.copyFrom(key, InsecureSecretKeyAccess.get()), null)), prefix);
    }
}
