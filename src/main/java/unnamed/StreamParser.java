package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * {@link ResultConverter} that produces data from an {@link InputStream}: modes 0 and 1 wrap the stream together
 * with the event, any other mode reads the stream as UTF-8 text into the event.
 */
public final class StreamParser
        implements ResultConverter {

    public final int mode;
    public final PreloadEvent holder;

    public StreamParser(PreloadEvent holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final ListenableTask convert(Object input) throws IOException {
        // Throws ClassCastException if the input is not an InputStream.
        InputStream stream = (InputStream) input;
        switch (mode) {
            case 0:
                // Modes 0 and 1 behave identically: the stream is handed on unread and is not
                // closed here.
                return FutureUtils.immediateFuture(new FileStreamHolder(stream, holder));
            case 1:
                return FutureUtils.immediateFuture(new FileStreamHolder(stream, holder));
            default:
                // Reads the whole stream into memory and stores it on the shared holder, which is
                // then returned.
                holder.text = new String(StreamUtils.readAll(stream), StandardCharsets.UTF_8);
                return FutureUtils.immediateFuture(holder);
        }
    }
}
