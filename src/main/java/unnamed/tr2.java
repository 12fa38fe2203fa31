package unnamed;

import java.util.Objects;

/** A shingle candidate: its hash {@link #a}, text {@link #b} and position {@link #c} (MiscUtils.offerCandidate). */
public final class tr2 implements Comparable<tr2> {
    public final long a;
    public final String b;
    public final int c;

    public tr2(long hash, String text, int position) {
        this.a = hash;
        this.b = text;
        this.c = position;
    }

    /** Lowest position first, then lowest hash, so a queue's head is the weakest candidate. */
    @Override
    public int compareTo(tr2 other) {
        return c != other.c ? Integer.compare(c, other.c) : Long.compare(a, other.a);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof tr2 && ((tr2) o).a == a && ((tr2) o).c == c && Objects.equals(((tr2) o).b, b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
