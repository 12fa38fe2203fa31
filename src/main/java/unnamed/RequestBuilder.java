/*
 * A mutable holder whose fields start null and are filled in one at a time; only kind is fixed at
 * construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

/** The parts of a request being built: URL, method, headers, body and tags. */
public final class RequestBuilder {
    public final int kind;
    public Url url;
    public String method;
    public ArrayList<String> headers;
    public OutgoingBody body;
    public Map tags;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
