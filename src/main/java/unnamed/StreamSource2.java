/*
 * A source that fills a SegmentBuffer from an InputStream. Each read checks the timeout, takes a
 * writable tail segment, and reads at most what still fits in that segment's 8192-byte array.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** A source reading from an InputStream (kind 1, the only kind built). */
public final class StreamSource2 implements Closeable2 {
    public final int kind;
    public final InputStream input;
    public final IoTimeout timeout;

    public StreamSource2(int kind, InputStream input, IoTimeout timeout) {
        this.kind = kind;
        this.input = input;
        this.timeout = timeout;
    }

    @Override
    public long read(SegmentBuffer sink, long byteCount) throws IOException {
        // A zero-byte request returns 0 before the timeout is checked, so it never throws.
        if (byteCount == 0) {
            return 0;
        }
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        timeout.throwIfReached();
        BufferSegment tail = sink.writableSegment(1);
        // Example: a tail with limit 8000 and a request of 1000 reads at most 192 bytes; callers
        // must loop to get more.
        int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
        int bytesRead = input.read(tail.data, tail.limit, maxToCopy);
        if (bytesRead == -1) {
            // At end of stream, a tail segment that is still empty is unlinked and recycled, so
            // the buffer keeps no empty segment.
            if (tail.pos == tail.limit) {
                sink.head = tail.pop();
                SegmentRecycler.recycle(tail);
            }
            return -1;
        }
        tail.limit += bytesRead;
        sink.size += bytesRead;
        return bytesRead;
    }

    @Override
    public IoTimeout timeout() {
        return timeout;
    }

    @Override
    public void close() throws IOException {
        input.close();
    }

    @Override
    public String toString() {
        return "source(" + input + ")";
    }
}
