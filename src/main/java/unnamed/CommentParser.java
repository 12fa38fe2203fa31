package unnamed;

/**
 * Base of the kind constants (see ByteBufferConstants), which are told apart by identity; also
 * holds static helpers.
 */
public abstract class CommentParser {
    public final int kind;

    public CommentParser(int kind) {
        this.kind = kind;
    }
}
