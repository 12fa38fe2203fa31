/*
 * Pairs a media time in microseconds with the byte position a read should start from for it.
 * Equality compares both fields.
 */
package unnamed;

/** A seek position: a time in microseconds and the byte position to read from for it. */
public final class SeekPoint {
    /** The point at time 0 and byte position 0. */
    public static final SeekPoint START = new SeekPoint(0L, 0L);

    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SeekPoint)) {
            return false;
        }
        SeekPoint other = (SeekPoint) o;
        return timeUs == other.timeUs && position == other.position;
    }

    @Override
    public int hashCode() {
        // Both longs are cut to their low 32 bits. Equal points still hash equally, but points
        // that differ only in their high bits collide.
        return 31 * (int) timeUs + (int) position;
    }

    @Override
    public String toString() {
        // For example, START prints as "[timeUs=0, position=0]".
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
