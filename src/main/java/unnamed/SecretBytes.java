/*
 * Holds key bytes that no caller can change.
 */
package unnamed;

/** Secret key bytes; {@link #toBytes} gives a copy. */
public final class SecretBytes {
    private final byte[] bytes;

    public SecretBytes(byte[] bytes) {
        // Copied in and copied out, so changes to the caller's array or to a returned array never
        // reach the held bytes.
        this.bytes = bytes.clone();
    }

    public byte[] toBytes() {
        return bytes.clone();
    }
}
