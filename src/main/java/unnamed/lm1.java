package unnamed;

/** String helpers. */
public final class lm1 {
    private lm1() {
    }

    /** True when the text is empty or only whitespace. */
    public static boolean X(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) return false;
        }
        return true;
    }
}
