/*
 * Static helpers that always throw, so map and iterator code can raise its standard errors in one
 * call.
 */
package unnamed;

/** Shared throw helpers of the map views. */
public final class Failures {
    /**
     * Holds only static helpers; never instantiated.
     */
    private Failures() {
    }

    /** Thrown when a key the map cannot hold is added. */
    public static void throwInvalidKey() {
        throw new IllegalArgumentException("Invalid key");
    }

    /** Thrown by an iterator that has no next element. */
    public static void throwNoSuchElement() {
        throw new java.util.NoSuchElementException();
    }

    /** Thrown by an iterator's remove() when there is no current element. */
    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    /** Thrown where a state that must not happen is reached. */
    public static void fail() {
        // Throws the same exception type as throwIllegalState but is kept for states that must not
        // occur.
        throw new IllegalStateException();
    }
}
