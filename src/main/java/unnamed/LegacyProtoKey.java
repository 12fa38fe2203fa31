/*
 * Key adapter holding one Tink internal LegacyProtoKey, so it can be passed where a
 * CoroutineRunner is expected.
 */
package unnamed;

/** A key given as a serialized key proto, for key types without their own key class. */
public final class LegacyProtoKey extends CoroutineRunner {
    public final com.google.crypto.tink.internal.LegacyProtoKey protoKey;

    public LegacyProtoKey(com.google.crypto.tink.internal.LegacyProtoKey protoKey) {
        this.protoKey = protoKey;
    }
}
