/*
 * Pairs an unread response stream with its PreloadEvent so both travel together; the holder only
 * stores references and reads nothing.
 */
package unnamed;

import java.io.InputStream;

/**
 * An ads response stream, not read yet, with the request it answers.
 */
public final class FileStreamHolder {
    public final InputStream stream;
    public final PreloadEvent request;

    public FileStreamHolder(InputStream stream, PreloadEvent request) {
        this.stream = stream;
        this.request = request;
    }
}
