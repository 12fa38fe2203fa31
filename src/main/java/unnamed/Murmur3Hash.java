/*
 * Hashes a string by reading its UTF-8 bytes as little-endian 32-bit blocks, then mixing in the
 * one to three leftover bytes, the length and a final avalanche. The seed is 0, so a given string
 * always hashes to the same int.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** The word hash of the ad text shingles (MiscUtils.hashStrings): 32-bit MurmurHash3 of the UTF-8 bytes. */
public final class Murmur3Hash {
    private Murmur3Hash() {
    }

    public static int k(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int h = 0;
        int blocks = data.length / 4;
        for (int i = 0; i < blocks; i++) {
            // The top byte needs no 0xff mask: shifting it left by 24 pushes its sign-extended
            // bits out of the int.
            int k = (data[i * 4] & 0xff) | (data[i * 4 + 1] & 0xff) << 8 | (data[i * 4 + 2] & 0xff) << 16 | data[i * 4 + 3] << 24;
            k *= 0xcc9e2d51;
            k = Integer.rotateLeft(k, 15) * 0x1b873593;
            h ^= k;
            h = Integer.rotateLeft(h, 13) * 5 + 0xe6546b64;
        }
        int k = 0;
        int tail = blocks * 4;
        // The cases fall through on purpose. For 7 bytes, length & 3 is 3 and tail is 4, so bytes
        // 4, 5 and 6 all go into one k.
        switch (data.length & 3) {
            case 3:
                k ^= (data[tail + 2] & 0xff) << 16;
            case 2:
                k ^= (data[tail + 1] & 0xff) << 8;
            case 1:
                k ^= data[tail] & 0xff;
                k *= 0xcc9e2d51;
                h ^= Integer.rotateLeft(k, 15) * 0x1b873593;
            default:
                break;
        }
        // Leftover zero bytes leave h unchanged, so the length is what separates inputs that
        // differ only by trailing zero bytes.
        h ^= data.length;
        // The shifts and multiplies from here on spread every input bit over the whole result.
        h ^= h >>> 16;
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        h *= 0xc2b2ae35;
        return h ^ h >>> 16;
    }
}
