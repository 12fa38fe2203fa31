/*
 * Holds one shared constant; the private constructor prevents instances.
 */
package unnamed;

/** Shared string values; {@link StringId} makes sure this class is initialized before itself. */
public final class StringConstants {
    /** The default text: empty. */
    public static final String DEFAULT = new String();

    private StringConstants() {
    }
}
