/*
 * An immutable description of a read: the URI, the starting byte offset, and the byte count, where
 * -1 means read to the end.
 */
package unnamed;

import android.net.Uri;

/** Which data to open: a URI, the byte position to start at and the byte count (-1 for all). */
public final class StreamSpec {
    public final Uri uri;
    public final long position;
    public final long length;

    public StreamSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }
}
