package unnamed;

/** Shared throw helpers of the map views. */
public final class Failures {
    private Failures() {
    }

    /** Thrown when a key the map cannot hold is added. */
    public static void throwInvalidKey() {
        throw new IllegalArgumentException("Invalid key");
    }
}
