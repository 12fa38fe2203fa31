/*
 * Hands out CoroutineBuffer instances with index preset to -1, reusing one shared EMPTY_ARRAY when
 * the source count is below 1.
 */
package unnamed;

public abstract class ListSupport {
    public static final CoroutineBuffer EMPTY_ARRAY;
    public static final EmptyBuffer EMPTY_BUILDER;

    static {
        CoroutineBuffer coroutineBuffer = new CoroutineBuffer(1);
        coroutineBuffer.index = -1;
        EMPTY_ARRAY = coroutineBuffer;
        EmptyBuffer emptyBuffer = new EmptyBuffer();
        emptyBuffer.index = -1;
        EMPTY_BUILDER = emptyBuffer;
    }

    public static CoroutineBuffer create(SizedSource range) {
        // Every source with a zero or negative count receives the very same shared buffer object.
        if (range.count < 1) {
            return EMPTY_ARRAY;
        }
        CoroutineBuffer coroutineBuffer = new CoroutineBuffer(range, 1);
        coroutineBuffer.index = -1;
        return coroutineBuffer;
    }
}
