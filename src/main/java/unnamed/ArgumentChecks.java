/*
 * fail always throws IllegalArgumentException with "Failed requirement." and never returns
 * normally.
 */
package unnamed;

/** Static argument checks. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** Throws an IllegalArgumentException for a failed requirement. */
    public static void fail() {
        throw new IllegalArgumentException("Failed requirement.");
    }
}
