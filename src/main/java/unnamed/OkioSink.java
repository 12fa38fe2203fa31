/*
 * The write end of the segment buffer pipeline: callers push bytes with write, then flush and
 * close, and timeout gives the limits for those calls.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/** Receives bytes from a {@link SegmentBuffer}. */
public interface OkioSink extends Closeable, Flushable {
    /** Removes byteCount bytes from the source and writes them here. */
    void write(SegmentBuffer source, long byteCount);

    @Override
    void flush();

    IoTimeout timeout();

    @Override
    void close();
}
