/*
 * Holds three distinct shared instances that callers can tell apart only by identity; the class
 * has no state and cannot be built elsewhere.
 */
package unnamed;

/** Converts between key format protos and parameters. */
public final class KeyFormat {
    public static final KeyFormat INSTANCE = new KeyFormat();
    /** The AES-GCM key serializer. */
    public static final KeyFormat tink = new KeyFormat();
    /** The AES-GCM key parser. */
    public static final KeyFormat raw = new KeyFormat();

    private KeyFormat() {
    }
}
