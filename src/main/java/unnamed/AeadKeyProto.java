/*
 * Holds an XChaCha20-Poly1305 key's material and its output-prefix bytes in two final fields that
 * only the constructor sets.
 */
package unnamed;

/** An XChaCha20-Poly1305 key: the key bytes and the output prefix. */
public final class AeadKeyProto extends CoroutineRunner {
    public final KeyMaterial keyData;
    public final SecretBytes extra;

    public AeadKeyProto(KeyMaterial keyData, SecretBytes extra) {
        this.keyData = keyData;
        this.extra = extra;
    }
}
