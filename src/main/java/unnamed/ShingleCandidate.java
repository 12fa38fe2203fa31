/*
 * Immutable candidate ordered by position and then hash, while equality and hashing also include
 * the text.
 */
package unnamed;

import java.util.Objects;

/** A shingle candidate: its hash {@link #a}, text {@link #b} and position {@link #c} (MiscUtils.offerCandidate). */
public final class ShingleCandidate implements Comparable<ShingleCandidate> {
    public final long a;
    public final String b;
    public final int c;

    public ShingleCandidate(long hash, String text, int position) {
        this.a = hash;
        this.b = text;
        this.c = position;
    }

    /** Lowest position first, then lowest hash, so a queue's head is the weakest candidate. */
    @Override
    public int compareTo(ShingleCandidate other) {
        // For example, hash 9 at position 2 sorts before hash 1 at position 3, and at equal
        // position 2, hash 1 sorts before hash 9.
        return c != other.c ? Integer.compare(c, other.c) : Long.compare(a, other.a);
    }

    @Override
    public boolean equals(Object o) {
        // Two candidates that compare as equal but have different text are not equal here.
        return o instanceof ShingleCandidate && ((ShingleCandidate) o).a == a && ((ShingleCandidate) o).c == c && Objects.equals(((ShingleCandidate) o).b, b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
