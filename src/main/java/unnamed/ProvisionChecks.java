/*
 * Returns its argument unchanged so it can wrap a provider's return value inline; only null is
 * rejected.
 */
package unnamed;

/** Checks of the values the ad-service providers hand out. */
public final class ProvisionChecks {
    private ProvisionChecks() {
    }

    /** Throws NullPointerException when a provided value is null. */
    public static <T> T requireProvided(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
