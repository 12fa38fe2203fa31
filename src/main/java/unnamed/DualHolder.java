/*
 * A pair of ResultSource values, first and second, set once at construction.
 */
package unnamed;

/** Providers of a part to initialise (first) and a part to release (second). */
public final class DualHolder {
    public final ResultSource first;
    public final ResultSource second;

    public DualHolder(ResultSource first, ResultSource second) {
        this.first = first;
        this.second = second;
    }
}
