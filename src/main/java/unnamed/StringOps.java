package unnamed;

/** String helpers. */
public final class StringOps {
    private StringOps() {
    }

    /** True when the text is empty or only whitespace. */
    public static boolean X(CharSequence text) {
        // An empty text skips the loop and counts as blank.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) return false;
        }
        return true;
    }

    /** Index of needle in text from start (mask bits 2 and 4: start and ignoreCase take their defaults 0 and false). */
    public static int V(String text, String needle, int start, boolean ignoreCase, int mask) {
        // Mask bit 2 forces start to 0 and bit 4 forces a case-sensitive search, overriding the
        // passed values; for example, mask 6 always searches from index 0 with case.
        if ((mask & 2) != 0) start = 0;
        if ((mask & 4) != 0) ignoreCase = false;
        // A case-insensitive search lower-cases both strings in the root locale, so the result
        // does not depend on the device language.
        return ignoreCase ? text.toLowerCase(java.util.Locale.ROOT).indexOf(needle.toLowerCase(java.util.Locale.ROOT), start)
                : text.indexOf(needle, start);
    }
}
