/*
 * Lists the output prefix types; label holds each constant's own name.
 */
package unnamed;

/** How a key's output is prefixed: with the key id (TINK), in the legacy forms, or not at all (RAW). */
public enum OutputPrefixType2 {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY;

    public final String label = name();
}
