package unnamed;

/**
 * A buffer over a {@link SizedSource} (none for the shared empty one), with its read position
 * {@link #index}, -1 before the first element.
 */
public final class CoroutineBuffer {
    public final SizedSource source;
    public final int kind;
    public int index = -1;

    public CoroutineBuffer(int kind) {
        this(null, kind);
    }

    public CoroutineBuffer(SizedSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
