/*
 * Immutable holder of two untyped values; toString prints them as (first, second), for example (3,
 * x).
 */
package unnamed;

/** Two values. */
public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
