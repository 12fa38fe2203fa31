/*
 * Mutable out-parameter that an extractor fills with the position to read from next.
 */
package unnamed;

/** Holds a byte position an extractor asks to continue reading from. */
public final class PositionHolder {
    public long position;
}
