/*
 * Immutable description of a sample's encryption, set once in the constructor.
 */
package unnamed;

/** How a sample is encrypted: cipher mode, key id and the encrypted/clear block pattern. */
public final class EncryptionData {
    public final int cryptoMode;
    public final byte[] encryptionKey;
    public final int encryptedBlocks;
    public final int clearBlocks;

    public EncryptionData(int cryptoMode, byte[] encryptionKey, int encryptedBlocks, int clearBlocks) {
        this.cryptoMode = cryptoMode;
        // The key array is stored without a copy, so the caller must not change it afterwards.
        this.encryptionKey = encryptionKey;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
    }
}
