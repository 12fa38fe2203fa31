/*
 * Holds only a kind number, fixed at construction.
 */
package unnamed;

/** A factory whose behaviour is chosen by kind; {@link LazyProvider} keeps the kind 7 instance. */
public final class IndexedFactory {
    public final int kind;

    public IndexedFactory(int kind) {
        this.kind = kind;
    }
}
