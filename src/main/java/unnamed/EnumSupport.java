/*
 * Holds a single check that fails fast when asked for the number of an enum value outside its
 * known set.
 */
package unnamed;

/** Checks on the enum values lite messages take. */
public final class EnumSupport {
    private EnumSupport() {
    }

    /** Throws: an unrecognized enum value has no number to store. */
    public static void invalidValue() {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
