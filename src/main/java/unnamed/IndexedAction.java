/*
 * Holds a single kind number fixed at construction, with no behaviour of its own.
 */
package unnamed;

/** An action told apart by its kind number. */
public final class IndexedAction {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }
}
