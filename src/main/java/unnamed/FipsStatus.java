/*
 * isEnabled always returns false, and the private constructor prevents instances.
 */
package unnamed;

/** Whether only FIPS-approved algorithms are allowed; this build has no FIPS module. */
public final class FipsStatus {
    private FipsStatus() {}

    public static boolean isEnabled() {
        return false;
    }
}
