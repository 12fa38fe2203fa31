/*
 * Reads and peeks a byte stream from an upstream source while tracking the absolute read position.
 * Peeked bytes are fetched into a growable buffer and kept there. Reads and skips drain that
 * buffer first and only then call upstream. peekFully advances a separate peek position inside the
 * buffer, and resetPeekPosition or any read that takes buffered bytes rewinds it to the read
 * position.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/** An {@link ExtractorInput} over an upstream source, keeping peeked bytes in a buffer. */
public final class DefaultExtractorInput implements ExtractorInput {
    private final DataSourceBase upstream;
    /**
     * A throwaway target for skipped bytes. Its length also caps each skip chunk at 4096 bytes.
     */
    private final byte[] scratch = new byte[4096];
    private long position;
    /**
     * Bytes [0, peekBufferLength) were fetched but not yet read. peekBufferPosition is how far
     * peeking has gone into them.
     */
    private byte[] peekBuffer = new byte[65536];
    private int peekBufferPosition;
    private int peekBufferLength;

    public DefaultExtractorInput(DataSourceBase upstream, long position) {
        this.upstream = upstream;
        this.position = position;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = readFromPeekBuffer(buffer, offset, length);
        // A partly filled peek buffer answers the read alone, even with fewer bytes than asked.
        // Upstream is called only when the buffer is empty.
        if (bytesRead == 0) {
            bytesRead = readFromUpstream(buffer, offset, length, 0, true);
        }
        // A -1 from end of input leaves position unchanged.
        commitBytesRead(bytesRead);
        return bytesRead;
    }

    /** Reads exactly {@code length} bytes; returns false if the input ended before the first one. */
    public boolean readFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException {
        int bytesRead = readFromPeekBuffer(buffer, offset, length);
        // Upstream yields -1 only while nothing has been read yet. A later end throws
        // EOFException, so the loop ends at exactly length or at -1.
        while (bytesRead < length && bytesRead != -1) {
            bytesRead = readFromUpstream(buffer, offset, length, bytesRead, allowEndOfInput);
        }
        commitBytesRead(bytesRead);
        return bytesRead != -1;
    }

    @Override
    public int skipByte() throws IOException {
        int bytesSkipped = readFromPeekBuffer(scratch, 0, 1);
        if (bytesSkipped == 0) {
            bytesSkipped = readFromUpstream(scratch, 0, 1, 0, true);
        }
        commitBytesRead(bytesSkipped);
        return bytesSkipped;
    }

    @Override
    public void skipFully(int length) throws IOException {
        int bytesSkipped = 0;
        while (bytesSkipped < length) {
            int chunk = Math.min(length - bytesSkipped, scratch.length);
            int count = readFromPeekBuffer(scratch, 0, chunk);
            // End of input is not allowed here, so a short input throws EOFException. For example,
            // skipping 10000 bytes with an empty buffer takes chunks of 4096, 4096 and 1808.
            bytesSkipped += count != 0 ? count : readFromUpstream(scratch, 0, chunk, 0, false);
        }
        commitBytesRead(bytesSkipped);
    }

    @Override
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        int needed = peekBufferPosition + length;
        if (needed > peekBuffer.length) {
            // Grows to at least double the capacity. For example, with capacity 65536, peek
            // position 60000 and length 10000, needed is 70000 and the new size is 131072. Only
            // the filled part is copied.
            byte[] grown = new byte[Math.max(needed, peekBuffer.length * 2)];
            System.arraycopy(peekBuffer, 0, grown, 0, peekBufferLength);
            peekBuffer = grown;
        }
        // Bytes already buffered past the peek position count toward the request and are not
        // fetched again.
        int bytesPeeked = peekBufferLength - peekBufferPosition;
        while (bytesPeeked < length) {
            bytesPeeked = readFromUpstream(peekBuffer, peekBufferPosition, length, bytesPeeked, allowEndOfInput);
            // This can happen only when nothing was buffered beyond the peek position, since a
            // later end throws instead.
            if (bytesPeeked == -1) {
                return false;
            }
            peekBufferLength = peekBufferPosition + bytesPeeked;
        }
        // Moving the peek position leaves getPosition unchanged, and the bytes stay buffered for a
        // later read.
        peekBufferPosition += length;
        System.arraycopy(peekBuffer, peekBufferPosition - length, target, offset, length);
        return true;
    }

    @Override
    public void resetPeekPosition() {
        peekBufferPosition = 0;
    }

    @Override
    public long getPeekPosition() {
        return position + peekBufferPosition;
    }

    @Override
    public long getPosition() {
        return position;
    }

    /** Moves up to {@code length} buffered bytes into the target, dropping them from the peek buffer. */
    private int readFromPeekBuffer(byte[] target, int offset, int length) {
        int count = Math.min(peekBufferLength, length);
        if (count == 0) {
            return 0;
        }
        System.arraycopy(peekBuffer, 0, target, offset, count);
        peekBufferLength -= count;
        // Reading from the buffer discards the peek position, because the remaining bytes are
        // shifted to the front.
        peekBufferPosition = 0;
        // For example, with 10 buffered bytes and a 4-byte read, the other 6 move to index 0.
        System.arraycopy(peekBuffer, count, peekBuffer, 0, peekBufferLength);
        return count;
    }

    /**
     * Reads from upstream into target[offset + alreadyRead ..]; returns the new total, or -1 when the
     * input ends before anything was read and that is allowed.
     */
    private int readFromUpstream(byte[] target, int offset, int length, int alreadyRead, boolean allowEndOfInput)
            throws IOException {
        int bytesRead = upstream.read(target, offset + alreadyRead, length - alreadyRead);
        if (bytesRead == -1) {
            if (alreadyRead == 0 && allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        return alreadyRead + bytesRead;
    }

    private void commitBytesRead(int bytesRead) {
        if (bytesRead != -1) {
            position += bytesRead;
        }
    }
}
