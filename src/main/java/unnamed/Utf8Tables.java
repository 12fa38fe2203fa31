/*
 * Builds two lookup tables for a byte-at-a-time UTF-8 decoder once, at class load; only the static
 * block writes them.
 */
package unnamed;

/**
 * The tables of a table-driven UTF-8 decoder ({@link Utf8ByteString#encodeString()}). For a lead
 * byte b >= 0x80, {@link #LEAD}[b & 0x7f] holds its code point bits in the high byte and the
 * decoder state it starts in the low byte; {@link #TRANSITIONS}[state + (next >>> 4)] gives the
 * state after a continuation byte. State -1 ends a character, -2 is malformed input.
 */
public final class Utf8Tables {
    private static final byte C_ILL = 0, C_CR1 = 1, C_CR2 = 2, C_CR3 = 3, C_L2A = 4, C_L3A = 5, C_L3B = 6, C_L3C = 7,
            C_L4A = 8, C_L4B = 9, C_L4C = 10;
    /**
     * Each non-error state is a multiple of 16, so a state plus a byte's high nibble indexes its
     * 16-entry row of TRANSITIONS, which makes S_P4B + 16 the table length.
     */
    private static final byte S_ERR = -2, S_END = -1, S_CS1 = 0x00, S_CS2 = 0x10, S_CS3 = 0x20, S_P3A = 0x30,
            S_P3B = 0x40, S_P4A = 0x50, S_P4B = 0x60;

    public static final short[] LEAD = new short[128];
    public static final byte[] TRANSITIONS = new byte[S_P4B + 16];

    static {
        // Indexed by b & 0x7f; entries 0x00 to 0x3F are continuation bytes, which map to S_ERR as
        // leads.
        byte[] categories = new byte[128];
        fill(categories, 0x00, 0x0F, C_CR1);
        fill(categories, 0x10, 0x1F, C_CR2);
        fill(categories, 0x20, 0x3F, C_CR3);
        fill(categories, 0x40, 0x41, C_ILL);
        fill(categories, 0x42, 0x5F, C_L2A);
        fill(categories, 0x60, 0x60, C_L3A);
        fill(categories, 0x61, 0x6C, C_L3B);
        fill(categories, 0x6D, 0x6D, C_L3C);
        fill(categories, 0x6E, 0x6F, C_L3B);
        fill(categories, 0x70, 0x70, C_L4A);
        fill(categories, 0x71, 0x73, C_L4B);
        fill(categories, 0x74, 0x74, C_L4C);
        fill(categories, 0x75, 0x7F, C_ILL);

        // Every slot starts as S_ERR, so any nibble not filled below is malformed; this fill must
        // come first.
        fill(TRANSITIONS, 0, TRANSITIONS.length - 1, S_ERR);
        fill(TRANSITIONS, S_CS1 + 0x8, S_CS1 + 0xB, S_END);
        fill(TRANSITIONS, S_CS2 + 0x8, S_CS2 + 0xB, S_CS1);
        fill(TRANSITIONS, S_CS3 + 0x8, S_CS3 + 0xB, S_CS2);
        fill(TRANSITIONS, S_P3A + 0xA, S_P3A + 0xB, S_CS1);
        fill(TRANSITIONS, S_P3B + 0x8, S_P3B + 0x9, S_CS1);
        fill(TRANSITIONS, S_P4A + 0x9, S_P4A + 0xB, S_CS2);
        fill(TRANSITIONS, S_P4B + 0x8, S_P4B + 0x8, S_CS2);

        // Both arrays are indexed by category, so their order must match the C_ constants.
        byte[] firstUnitMasks = {0x00, 0x00, 0x00, 0x00, 0x1F, 0x0F, 0x0F, 0x0F, 0x07, 0x07, 0x07};
        byte[] firstUnitStates = {S_ERR, S_ERR, S_ERR, S_ERR, S_CS1, S_P3A, S_CS2, S_P3B, S_P4A, S_CS3, S_P4B};
        for (int i = 0; i < 128; ++i) {
            byte category = categories[i];
            int codePoint = i & firstUnitMasks[category];
            byte state = firstUnitStates[category];
            // Example: lead 0xC3 gives index 0x43, category C_L2A, bits 0x03 and state S_CS1, so
            // LEAD holds 0x0300; a following 0xA9 has nibble 0xA, and TRANSITIONS[0x0A] is S_END.
            LEAD[i] = (short) ((codePoint << 8) | state);
        }
    }

    private Utf8Tables() {
    }

    private static void fill(byte[] table, int first, int last, byte value) {
        for (int i = first; i <= last; ++i) {
            table[i] = value;
        }
    }
}
