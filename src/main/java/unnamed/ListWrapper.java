/*
 * Immutable pair of a source object and the kind code that says how to read it.
 */
package unnamed;

/** A signal value made from a list or settings source; kind tells which. */
public final class ListWrapper {
    public final Object source;
    public final int kind;

    public ListWrapper(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
