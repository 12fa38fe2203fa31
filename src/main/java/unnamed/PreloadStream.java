/*
 * Wraps a received InputStream and tags it with its PreloadEvent. FilterInputStream passes every
 * read and close() straight to the wrapped stream.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/** A received stream with the preload event it belongs to; closing it closes the source. */
public final class PreloadStream extends FilterInputStream {
    public final PreloadEvent preloadInfo;

    public PreloadStream(InputStream in, PreloadEvent preloadInfo) {
        super(in);
        this.preloadInfo = preloadInfo;
    }
}
