/*
 * Builds log tags for the background work classes within the platform's tag length limit.
 */
package unnamed;

/** Log tags of the background work code. */
public final class Logging {
    private Logging() {
    }

    /** The log tag for a class of the work code: "WM-" and the name, cut to the 23 characters a tag may have. */
    public static String tagFor(String name) {
        String tag = "WM-" + name;
        // For example, "Processor" gives "WM-Processor", 12 characters, which is returned
        // unchanged.
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
