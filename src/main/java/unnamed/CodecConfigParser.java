/*
 * Parses a bitstream header from a packet whose type must be 1, keeping a handful of flags, the
 * profile and a channel count and skipping every other field. The packet's remaining bytes are
 * copied into a BitReader, and all fields are then read in one pass in a fixed order. Many later
 * reads depend on earlier values, so the order of the reads must match the stream exactly.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CodecConfigParser {
    public final boolean isSimple;
    public final boolean hasCrc;
    public final boolean hasStereo;
    public final int profile;
    public final boolean hasSecondary;
    public final boolean hasPrediction;
    public final boolean hasSbr;
    public final int channelCount;

    public CodecConfigParser(ObuPacket info) {
        BitMathUtils.checkState(info.type == 1);
        ByteBuffer bufRef = info.buffer;
        // Reading through a read-only duplicate copies the remaining bytes without moving the
        // original buffer's position.
        ByteBuffer dup = bufRef.asReadOnlyBuffer();
        byte[] bytes = new byte[bufRef.remaining()];
        dup.get(bytes);
        BitReader reader = new BitReader(bytes.length, bytes);

        int sizeIdx;
        int field4a;
        boolean hasExt;
        boolean checkFlag;
        boolean remaining;

        // The profile is 3 bits, so it ranges 0 to 7, and later steps branch on the values 0, 1
        // and 2.
        this.profile = reader.readBits(3);
        reader.align();
        this.isSimple = reader.readBit();
        // On the simple path one 5-bit value is read and discarded, and hasCrc and hasStereo are
        // forced false.
        if (this.isSimple) {
            reader.readBits(5);
            this.hasCrc = false;
            this.hasStereo = false;
        } else {
            if (reader.readBit()) {
                reader.skipBits(64);
                if (reader.readBit()) {
                    int bits = 0;

                    // Counts clear bits up to the first set bit, then skips that many bits; for
                    // example, bits 0,0,1 give bits=2 and skip 2. A count of 32 or more skips
                    // nothing more.
                    while (!reader.readBit()) {
                        ++bits;
                    }

                    if (bits < 32) {
                        reader.skipBits(bits);
                    }
                }

                // The assignment inside the condition both stores hasCrc and decides whether 47
                // bits are skipped.
                if (this.hasCrc = reader.readBit()) {
                    reader.skipBits(47);
                }
            } else {
                this.hasCrc = false;
            }

            this.hasStereo = reader.readBit();
            sizeIdx = reader.readBits(5);

            // The loop runs sizeIdx+1 times, so a value of 0 gives one pass and 31 gives 32
            // passes.
            for (int i = 0; i <= sizeIdx; ++i) {
                reader.skipBits(12);
                if (i == 0) {
                    // Only the first pass reads one extra bit when its 5-bit value exceeds 7;
                    // later passes call align instead.
                    if (reader.readBits(5) > 7) {
                        reader.readBit();
                    }
                } else if (reader.readBits(5) > 7) {
                    reader.align();
                }

                if (this.hasCrc) {
                    reader.align();
                }

                if (this.hasStereo && reader.readBit()) {
                    if (i == 0) {
                        reader.readBits(4);
                    } else {
                        reader.skipBits(4);
                    }
                }
            }
        }

        // sizeIdx is reused here, and each 4-bit value sets the width of the field skipped after
        // it as value+1, so 3 skips 4 bits and 15 skips 16.
        sizeIdx = reader.readBits(4);
        field4a = reader.readBits(4);
        reader.skipBits(sizeIdx + 1);
        reader.skipBits(field4a + 1);
        if (this.isSimple) {
            this.hasSbr = false;
        } else {
            this.hasSbr = reader.readBit();
            if (this.hasSbr) {
                reader.skipBits(4);
                reader.skipBits(3);
            }
        }

        reader.skipBits(3);
        // The simple path sets hasSecondary and hasPrediction true and channelCount 0 without
        // reading any more bits.
        if (this.isSimple) {
            this.hasSecondary = true;
            this.hasPrediction = true;
            this.channelCount = 0;
        } else {
            reader.skipBits(4);
            hasExt = reader.readBit();
            if (hasExt) {
                reader.skipBits(2);
            }

            // A cleared prediction flag ends this group without further reads.
            readFlags: {
                if (reader.readBit()) {
                    this.hasPrediction = true;
                } else if (!(this.hasPrediction = reader.readBit())) {
                    this.hasSecondary = true;
                    break readFlags;
                }

                // hasSecondary is true when this bit is set; otherwise it takes the value of the
                // next bit.
                if (reader.readBit()) {
                    this.hasSecondary = true;
                } else {
                    this.hasSecondary = reader.readBit();
                }
            }

            if (hasExt) {
                // channelCount is a 3-bit value plus one, so 1 to 8 when hasExt is set, and 0
                // otherwise.
                this.channelCount = reader.readBits(3) + 1;
            } else {
                this.channelCount = 0;
            }
        }

        reader.skipBits(3);
        checkFlag = reader.readBit();
        // skipC is read only for profile 2 with checkFlag set, and skipD is read for every profile
        // except 1.
        boolean flagGate = this.profile == 2 && checkFlag;
        boolean skipC = false;
        if (flagGate) {
            skipC = reader.readBit();
        }

        boolean skipD = false;
        if (this.profile != 1) {
            skipD = reader.readBit();
        }

        boolean confFlag = reader.readBit();
        byte a = 0;
        byte b = 0;
        byte c = 0;
        // When confFlag is clear, the three bytes stay 0, which never matches the triple 1,13,0,
        // so the branch below is taken unless skipD is set.
        if (confFlag) {
            a = (byte)reader.readBits(8);
            b = (byte)reader.readBits(8);
            c = (byte)reader.readBits(8);
        }

        boolean skipCfg = false;
        if (skipD) {
            reader.align();
        } else if (a != 1 || b != 13 || c != 0) {
            reader.align();
            if (this.profile == 0) {
                remaining = true;
                skipCfg = true;
            } else if (this.profile == 1) {
                remaining = false;
            } else if (skipC) {
                remaining = reader.readBit();
                if (remaining) {
                    skipCfg = reader.readBit();
                }
            } else {
                remaining = true;
            }

            // The 2 bits are read only when both flags hold; for example, always for profile 0 and
            // never for profile 2 without skipC.
            if (remaining && skipCfg) {
                reader.readBits(2);
            }
        }

        reader.align();
    }
}
