/*
 * Holds the key material and prefix bytes that StreamCipherPrimitives.create unwraps to build a
 * prefixed AES-GCM-SIV AEAD.
 */
package unnamed;

/** An AES-GCM-SIV key: the key bytes and the output prefix. */
public final class StreamCipherKey extends CoroutineRunner {
    public final KeyMaterial keyData;
    public final byte[] extra;

    public StreamCipherKey(KeyMaterial keyData, byte[] extra) {
        this.keyData = keyData;
        this.extra = extra;
    }
}
