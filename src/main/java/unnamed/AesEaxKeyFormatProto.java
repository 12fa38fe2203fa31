/*
 * Carries an AES-EAX key's material, its IV size in bytes and its prefix bytes in final fields;
 * the byte array is stored as passed, not copied.
 */
package unnamed;

/** An AES-EAX key: the key bytes, the IV size in bytes and the output prefix. */
public final class AesEaxKeyFormatProto extends CoroutineRunner {
    public final KeyMaterial keyData;
    public final int ivSize;
    public final byte[] extra;

    public AesEaxKeyFormatProto(KeyMaterial keyData, int ivSize, byte[] extra) {
        this.keyData = keyData;
        this.ivSize = ivSize;
        this.extra = extra;
    }
}
