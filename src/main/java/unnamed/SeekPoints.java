/*
 * Holds the seek points on either side of a requested time. Equality and hash combine both points.
 */
package unnamed;

/** The seek points around a requested time; both are the same point when it is matched exactly. */
public final class SeekPoints {
    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPoints(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SeekPoints)) {
            return false;
        }
        SeekPoints other = (SeekPoints) o;
        return first.equals(other.first) && second.equals(other.second);
    }

    @Override
    public int hashCode() {
        return 31 * first.hashCode() + second.hashCode();
    }

    @Override
    public String toString() {
        // A single match prints once, for example "[[timeUs=0, position=0]]". Two different points
        // are printed with a comma between them.
        return "[" + first + (first.equals(second) ? "" : ", " + second) + "]";
    }
}
