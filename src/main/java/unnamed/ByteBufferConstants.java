/*
 * Nine shared instances, all built through the superclass constructor with the same size 11.
 * Because their sizes are equal, code can tell these constants apart only by object identity. The
 * public constructor still lets callers create more instances beside them.
 */
package unnamed;

public final class ByteBufferConstants extends CommentParser {
    public static final ByteBufferConstants FIRST_SLOT = new ByteBufferConstants(11);
    public static final ByteBufferConstants SECOND_SLOT = new ByteBufferConstants(11);
    public static final ByteBufferConstants THIRD_SLOT = new ByteBufferConstants(11);
    public static final ByteBufferConstants FOURTH_SLOT = new ByteBufferConstants(11);
    public static final ByteBufferConstants FIFTH_SLOT = new ByteBufferConstants(11);
    public static final ByteBufferConstants SIXTH_SLOT = new ByteBufferConstants(11);
    public static final ByteBufferConstants SEVENTH_SLOT = new ByteBufferConstants(11);
    public static final ByteBufferConstants EIGHTH_SLOT = new ByteBufferConstants(11);
    public static final ByteBufferConstants NINTH_SLOT = new ByteBufferConstants(11);

    public ByteBufferConstants(int size) {
        super(size);
    }
}
