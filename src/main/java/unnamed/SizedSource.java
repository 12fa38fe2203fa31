/*
 * count is fixed at construction and not checked, so any value, negative included, is kept as
 * given.
 */
package unnamed;

/** A source of {@link #count} elements. */
public class SizedSource {
    public final int count;

    public SizedSource(int count) {
        this.count = count;
    }
}
