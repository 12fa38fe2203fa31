/*
 * Carries an AES-GCM key's material and its prefix bytes in final fields; the prefix array is kept
 * as passed, not copied.
 */
package unnamed;

/** An AES-GCM key: the key bytes and the output prefix put before each ciphertext. */
public final class AesGcmKeyLiteProto extends CoroutineRunner {
    public final KeyMaterial keyData;
    public final byte[] extra;

    public AesGcmKeyLiteProto(KeyMaterial keyData, byte[] extra) {
        this.keyData = keyData;
        this.extra = extra;
    }
}
