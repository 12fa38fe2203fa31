/*
 * A byte source that a caller pulls from into a SegmentBuffer until read returns -1, then closes.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** Supplies bytes into a {@link SegmentBuffer}. */
public interface Closeable2 extends Closeable {
    /** Moves up to byteCount bytes into the sink; returns the number moved, or -1 at the end. */
    long read(SegmentBuffer sink, long byteCount) throws IOException;

    /**
     * The timeout that limits how long a read may block.
     */
    IoTimeout timeout();
}
