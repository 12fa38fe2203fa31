/*
 * Builds, once at class load, a lookup from ASCII code to digit value for bases up to 36.
 */
package unnamed;

import java.util.Arrays;

public abstract class HexDecoder {
    // Value of each ASCII digit or letter (0-35); -1 for every other character.
    public static final byte[] HEX_DIGIT_VALUES;

    static {
        byte[] table = new byte[128];
        Arrays.fill(table, (byte) -1);
        for (int digit = 0; digit < 10; digit++) {
            // ASCII '0' is 48, so '7' (55) maps to 7.
            table[digit + 48] = (byte) digit;
        }
        for (int letter = 0; letter < 26; letter++) {
            byte value = (byte) (letter + 10);
            table[letter + 65] = value;
            // Both cases share one value: 'F' (70) and 'f' (102) each give 15.
            table[letter + 97] = value;
        }
        HEX_DIGIT_VALUES = table;
    }
}
