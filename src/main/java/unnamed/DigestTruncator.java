/*
 * Hashes UTF-8 text with a digest supplied by DigestHolder and cuts the result to a requested
 * number of bits. The work runs under the inherited lock because the shared MessageDigest is reset
 * and reused on each call.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class DigestTruncator extends DigestHolder {
    public MessageDigest digest;
    public final int byteLength;
    public final int bitLength;

    /**
     * n is a bit count and byteLength rounds it up; for example, n = 12 gives one whole byte plus
     * a partial one, so 2 bytes.
     */
    public DigestTruncator(int n) {
        super(4);
        int wholeBytes = n >> 3;
        this.byteLength = (n & 7) > 0 ? wholeBytes + 1 : wholeBytes;
        this.bitLength = n;
    }

    public final byte[] hashTruncated(String text) {
        Object lock = this.lock;
        synchronized (lock) {
            MessageDigest current = this.getDigest();
            this.digest = current;
            if (current != null) {
                current.reset();
                this.digest.update(text.getBytes(StandardCharsets.UTF_8));
                byte[] full = this.digest.digest();
                int length = full.length;
                int remaining = this.byteLength;
                // The output is never longer than the digest itself.
                if (length > remaining) {
                    length = remaining;
                }
                byte[] truncated = new byte[length];
                System.arraycopy(full, 0, truncated, 0, length);
                // With a partial last byte, the kept bytes are read as one big-endian number and
                // shifted right so only the first bitLength bits remain, right-aligned. Example: n
                // = 12 and bytes 0xAB 0xCD give 0xABCD >>> 4 = 0xABC, written back as 0x0A 0xBC.
                int extraBits = this.bitLength & 7;
                if (extraBits > 0) {
                    long value = 0L;
                    for (int i = 0; i < length; ++i) {
                        if (i > 0) {
                            value <<= 8;
                        }
                        value += (long)(truncated[i] & 255);
                    }
                    value >>>= 8 - extraBits;
                    // Write the shifted value back, starting from the last byte.
                    while (--remaining >= 0) {
                        truncated[remaining] = (byte)(value & 255L);
                        value >>>= 8;
                    }
                }
                return truncated;
            }
            // An empty array comes back when no digest is available.
            return new byte[0];
        }
    }
}
