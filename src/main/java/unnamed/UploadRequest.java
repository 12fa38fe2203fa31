/*
 * Groups the three parts of one upload into final fields.
 */
package unnamed;

import java.net.URL;

/** One upload of a log batch to the collection endpoint: where, with which API key, and what. */
public final class UploadRequest {
    public final URL url;
    public final String apiKey;
    public final Object body;

    /**
     * The parameter order is url, body, apiKey, not the field order; callers must match it.
     */
    public UploadRequest(URL url, Object body, String apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
