/*
 * hasFlag is true only when every bit of the given mask is set in flags.
 */
package unnamed;

/** A buffer of sample data for a decoder, with its flags and presentation time. */
public final class InputBuffer {
    public int flags;
    public long timeUs;

    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }
}
