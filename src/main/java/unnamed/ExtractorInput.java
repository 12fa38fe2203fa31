/*
 * Reading input that can be looked into ahead; the peek position is kept apart from the read
 * position.
 */
package unnamed;

import java.io.IOException;

/** Input for extractors: reads and skips bytes and peeks ahead of the read position. */
public interface ExtractorInput extends DataSourceBase {
    /** Returns -1 at the end of the input, else the number of bytes skipped (1). */
    int skipByte() throws IOException;

    /**
     * Skips exactly length bytes of the input.
     */
    void skipFully(int length) throws IOException;

    /**
     * Peeks {@code length} bytes past the peek position. Returns false when the input ends before
     * any byte is peeked and {@code allowEndOfInput} is set; throws EOFException when it ends later.
     */
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    /**
     * Brings the peek position back to the read position.
     */
    void resetPeekPosition();

    long getPeekPosition();

    /**
     * Read position, counted in bytes from the start of the input.
     */
    long getPosition();
}
