/*
 * Byte-array value that compares and hashes by content, writes itself through a MultiRoleHolder
 * with field type 12, and decodes as UTF-8 for encodeString and toString.
 */
package unnamed;

import java.util.Arrays;

public final class Utf8ByteString extends PrimitiveValue implements eqHintText {
    public final byte[] bytes;

    public Utf8ByteString(byte[] bytes) {
        super();
        this.bytes = bytes;
    }

    // Table-driven UTF-8 decoder; the output index becomes -1 on malformed input.
    @Override
    public final String encodeString() {
        byte[] bytes = this.bytes;
        int length = bytes.length;
        // One char per byte is enough, because no UTF-8 sequence yields more UTF-16 chars than it
        // has bytes; four bytes give at most a surrogate pair.
        char[] chars = new char[length];
        int inputLength = bytes.length;
        int index = 0;
        int out = 0;
        decode:
        while (index < inputLength) {
            int next = index + 1;
            byte b = bytes[index];
            if (b < 0) {
                // The low seven bits of a lead byte index the table; each entry holds the starting
                // code point bits above bit 8 and a state in its low byte.
                short entry = Utf8Tables.LEAD[b & 0x7f];
                int codePoint = entry >>> 8;
                byte state = (byte) entry;
                while (true) {
                    // A negative state ends the sequence: -2 rejects it, and any other negative
                    // value accepts the code point built so far.
                    if (state < 0) {
                        if (state == -2) {
                            break;
                        }
                        if (codePoint <= 65535) {
                            if (out >= length) {
                                break;
                            }
                            chars[out] = (char) codePoint;
                            out++;
                        } else {
                            if (out >= length - 1) {
                                break;
                            }
                            int low = out + 1;
                            // Code points above 65535 become a surrogate pair: U+1F600 gives
                            // (0x1F600 >>> 10) + 55232 = 0xD83D and (0x1F600 & 0x3FF) | 0xDC00 =
                            // 0xDE00.
                            chars[out] = (char) ((codePoint >>> 10) + 55232);
                            out += 2;
                            chars[low] = (char) (codePoint & 0x3ff | 0xdc00);
                        }
                        index = next;
                        continue decode;
                    }
                    if (next >= inputLength) {
                        break;
                    }
                    byte continuation = bytes[next];
                    // Each continuation byte adds its low six bits, and its high nibble together
                    // with the current state selects the next state.
                    codePoint = codePoint << 6 | continuation & 0x3f;
                    state = Utf8Tables.TRANSITIONS[state + ((continuation & 0xff) >>> 4)];
                    next++;
                }
            } else if (out < length) {
                chars[out] = (char) b;
                index = next;
                out++;
                continue;
            }
            // Also reached when input ends mid-sequence or the output array has no room left.
            out = -1;
            break;
        }
        if (out >= 0) {
            return new String(chars, 0, out);
        }
        // Decoding failure goes to Errors.fail, and null is returned only if that call returns.
        Errors.fail("Invalid UTF-8 input");
        return null;
    }

    @Override
    public final int hashCode() {
        return org.bouncycastle.util.Arrays.hashCode(this.bytes);
    }

    @Override
    public final boolean isNested() {
        return false;
    }

    @Override
    public final boolean equalsValue(PrimitiveValue value) {
        if (!(value instanceof Utf8ByteString)) {
            return false;
        }
        Utf8ByteString other = (Utf8ByteString) value;
        return Arrays.equals(this.bytes, other.bytes);
    }

    @Override
    public final int computeSize(boolean withTag) {
        return MultiRoleHolder.fieldSize(this.bytes.length, withTag);
    }

    @Override
    public final String toString() {
        return encodeString();
    }

    @Override
    public final void writeTo(MultiRoleHolder holder, boolean withTag) {
        holder.writeByteArray(12, withTag, this.bytes);
    }
}
