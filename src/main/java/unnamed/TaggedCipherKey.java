/*
 * Carries the key bytes, the output prefix and the TaggedSpec parameters together; the constructor
 * stores them without checks.
 */
package unnamed;

/** An X-AES-GCM key: the key bytes, the output prefix and its parameters. */
public final class TaggedCipherKey extends CoroutineRunner {
    public final KeyMaterial keyData;
    public final byte[] extra;
    public final TaggedSpec spec;

    public TaggedCipherKey(KeyMaterial keyData, byte[] extra, TaggedSpec spec) {
        this.keyData = keyData;
        this.extra = extra;
        this.spec = spec;
    }
}
