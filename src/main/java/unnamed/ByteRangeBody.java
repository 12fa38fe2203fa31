/*
 * Sends bytes[offset, offset + byteCount) as a request body, reporting byteCount as the length and
 * the given media type.
 */
package unnamed;

import java.io.IOException;

import okio.BufferedSink;

/** A request body of a range of a byte array. */
public final class ByteRangeBody extends OutgoingBody {
    private final MediaTypeValue mediaType;
    private final byte[] bytes;
    private final int offset;
    private final int byteCount;

    public ByteRangeBody(MediaTypeValue mediaType, byte[] bytes, int offset, int byteCount) {
        this.mediaType = mediaType;
        this.bytes = bytes;
        this.offset = offset;
        this.byteCount = byteCount;
    }

    @Override
    public long contentLength() {
        return byteCount;
    }

    @Override
    public MediaTypeValue contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Keeps no position, so the body can be written again with the same bytes, as long as the
        // array isn't changed in between.
        sink.write(bytes, offset, byteCount);
    }
}
