/*
 * Holds only the int kind, fixed at construction.
 */
package unnamed;

/** A pooled segment factory; kind selects which pool it stands for. */
public final class BytePool {
    public final int kind;

    public BytePool(int kind) {
        this.kind = kind;
    }
}
