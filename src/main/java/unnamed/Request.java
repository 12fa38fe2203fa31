/*
 * Holds a request's url, method, headers, body and tags, and can be turned back into a
 * RequestBuilder for editing. newBuilder copies the tag map so the builder can change tags without
 * touching this request. toString prints the method, the url, each header as key:value, and any
 * tags.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    public final Url url;
    public final String method;
    public final HeaderList headers;
    public final OutgoingBody body;
    public final Map tags;
    /**
     * This field is not final and the constructor never sets it, so it starts null.
     */
    public CacheSettings cacheControl;

    public Request(final Url url, final String method, final HeaderList headers, final OutgoingBody body,
            final Map tags) {
        // getClass() throws NullPointerException for a null url or method; headers and tags are
        // stored unchecked, although newBuilder and toString dereference them.
        url.getClass();
        this.url = url;
        method.getClass();
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.tags = tags;
    }

    public final RequestBuilder newBuilder() {
        LinkedHashMap tags;
        RequestBuilder builder = new RequestBuilder(0);
        builder.tags = new LinkedHashMap();
        builder.url = this.url;
        builder.method = this.method;
        builder.body = this.body;

        // The copy keeps insertion order and replaces the empty map assigned above.
        Map<Class<Object>,Object> currentTags = this.tags;
        if (currentTags.isEmpty()) {
            tags = new LinkedHashMap();
        } else {
            tags = new LinkedHashMap(this.tags);
        }
        builder.tags = tags;
        builder.headers = this.headers.newBuilder();
        return builder;
    }

    @Override
    public final String toString() {
        int index;
        StringBuilder sb = new StringBuilder();
        sb.append("Request{method=");
        sb.append(this.method);
        sb.append(", url=");
        sb.append(this.url);

        HeaderList headers = this.headers;
        if (headers.size() != 0) {
            sb.append(", headers=[");
            Iterator headerIterator = headers.iterator();
            index = 0;
            while (true) {
                HeaderIterator iterator = (HeaderIterator) headerIterator;
                if (!iterator.hasNext()) {
                    break;
                }
                Object entry = iterator.next();
                int nextIndex = index + 1;
                // This guards the header counter against int overflow. throw null only runs if
                // throwIndexOverflow returns, and it then raises NullPointerException.
                if (index < 0) {
                    AppUtils.throwIndexOverflow();
                    throw null;
                }
                String key = (String) ((Pair) entry).first;
                String value = (String) ((Pair) entry).second;
                // The separator goes before every entry except the first, e.g. "[A:1, B:2]".
                if (index > 0) {
                    sb.append(", ");
                }
                sb.append(key);
                sb.append(':');
                sb.append(value);
                index = nextIndex;
            }
            sb.append(']');
        }

        Map<Class<Object>,Object> tags = this.tags;
        if (!tags.isEmpty()) {
            sb.append(", tags=");
            sb.append(tags);
        }
        sb.append('}');

        return sb.toString();
    }
}
