/*
 * The four output prefix variants a key's parameters can name.
 */
package unnamed;

/** The output prefix of a key's parameters: TINK, CRUNCHY, LEGACY or none (RAW). */
public enum OutputPrefixVariant {
    TINK,
    CRUNCHY,
    LEGACY,
    RAW
}
