/*
 * Holds the one ArrayBoxing; the private constructor makes instance the only one.
 */
package unnamed;

/** Shared instance of the helper that boxes primitive arrays into object arrays. */
public final class ArrayBoxing {
    public static final ArrayBoxing instance = new ArrayBoxing();

    private ArrayBoxing() {
    }
}
