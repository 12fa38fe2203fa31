/*
 * Wraps a string value; the static SEPARATOR is "0", the base-36 text of zero.
 */
package unnamed;

public final class StringId {

    public static final String SEPARATOR;
    public final String value;

    static {
        // Makes sure StringConstants is initialized first.
        String unused = StringConstants.DEFAULT;
        SEPARATOR = Integer.toString(0, 36);
    }

    public StringId(String str) {
        this.value = str;
    }
}
