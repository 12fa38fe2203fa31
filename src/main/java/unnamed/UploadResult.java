/*
 * Turns the JSON body of an upload reply into the wait time before the next upload.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.LogResponse;

import java.io.IOException;
import java.io.Reader;

/** The parsed body of a successful upload: how long to wait before the next one. */
public final class UploadResult {
    public final long nextRequestWaitMillis;

    private UploadResult(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /**
     * The private constructor makes parse the only way in; it keeps nothing but the wait field,
     * and read or parse errors propagate as IOException.
     */
    public static UploadResult parse(Reader reader) throws IOException {
        return new UploadResult(LogResponse.fromJson(reader).getNextRequestWaitMillis());
    }
}
