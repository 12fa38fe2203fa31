/*
 * Static factory that turns a LegacyProtoKey into an AEAD primitive through Tink's LegacyFullAead.
 */
package unnamed;

import com.google.crypto.tink.aead.internal.LegacyFullAead;

import java.security.GeneralSecurityException;

/** AEAD of a key given as a serialized key proto. */
public final class EntryPrimitives {
    private EntryPrimitives() {
    }

    public static Object create(LegacyProtoKey key) throws GeneralSecurityException {
        // Uses the key's protoKey field; any GeneralSecurityException from Tink propagates
        // unchanged.
        return LegacyFullAead.create(key.protoKey);
    }
}
