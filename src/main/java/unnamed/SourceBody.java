/*
 * A request body that reports its length and media type and writes its content into an Okio sink.
 * Kind 0 reads a File; any other kind writes a ByteString.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Source;

/** A request body with the contents of a file (kind 0) or of a byte string (kind 1). */
public final class SourceBody extends OutgoingBody {
    private final MediaTypeValue mediaType;
    private final Object content;
    private final int kind;

    public SourceBody(MediaTypeValue mediaType, Object content, int kind) {
        this.mediaType = mediaType;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public long contentLength() {
        // For a file, the length is read from disk at each call rather than stored.
        return kind == 0 ? ((File) content).length() : ((ByteString) content).size();
    }

    @Override
    public MediaTypeValue contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (kind == 0) {
            // try-with-resources closes the file source even when writeAll throws. Each writeTo
            // opens its own stream, so the body can be written more than once.
            try (Source source = Okio.source((File) content)) {
                sink.writeAll(source);
            }
        } else {
            sink.write((ByteString) content);
        }
    }
}
