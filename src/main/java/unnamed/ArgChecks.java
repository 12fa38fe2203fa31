/*
 * Null check for values that providers return.
 */
package unnamed;

/** Argument checks of the ads code's providers. */
public final class ArgChecks {
    private ArgChecks() {
    }

    /** Throws NullPointerException when the provided value is null. */
    public static <T> T checkNotNull(T value) {
        // The message names the @Provides rule that a null return breaks.
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
