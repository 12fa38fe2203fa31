/*
 * Immutable holder pairing a list with its provider and a kind code; all three are stored as
 * given, with no checks or copies.
 */
package unnamed;

/** Holds a list of items with the provider they came from; kind tells which list it is. */
public final class ListHolder {
    public final int kind;
    public final Object items;
    public final Object provider;

    public ListHolder(int kind, Object items, Object provider) {
        this.kind = kind;
        this.items = items;
        this.provider = provider;
    }
}
