/*
 * Pairs the key material with the extra secret bytes in final fields set at construction.
 */
package unnamed;

/** A ChaCha20-Poly1305 key: the key bytes and the output prefix. */
public final class BlockCipherKey extends CoroutineRunner {
    public final KeyMaterial keyData;
    public final SecretBytes extra;

    public BlockCipherKey(KeyMaterial keyData, SecretBytes extra) {
        this.keyData = keyData;
        this.extra = extra;
    }
}
