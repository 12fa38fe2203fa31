package unnamed;

import java.util.Map;

/** The HTTP response to an ad request: body, headers, status code and latency in ms. */
public final class AdHttpResponse {
    public final String body;
    public final Map headers;
    public final int responseCode;
    public final long latency;

    public AdHttpResponse(String body, Map headers, int responseCode, long latency) {
        this.body = body;
        this.headers = headers;
        this.responseCode = responseCode;
        this.latency = latency;
    }
}
