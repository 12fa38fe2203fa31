/*
 * Holds three values fixed at construction; nothing here checks them, so callers decide which code
 * means success or redirect.
 */
package unnamed;

import java.net.URL;

/** The answer to an UploadRequest: HTTP status, the redirect target if any, and the wait before the next upload. */
public final class UploadResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public UploadResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
