/*
 * Read side of one track's sample stream, covering readiness, error reporting, reading formats or
 * samples, skipping, and the current read index.
 */
package unnamed;

import java.io.IOException;

/** A stream of samples of one track, read by a renderer. */
public interface SampleStream {
    boolean isReady();

    void maybeThrowError() throws IOException;

    /** Reads a format (-5) or a sample (-4) into the holder or buffer; -3 when nothing was read. */
    int readData(FormatHolder formatHolder, InputBuffer buffer, int readFlags);

    /** Skips samples before the position; returns how many were skipped. */
    int skipData(long positionUs);

    int getReadIndex();
}
