/*
 * Wraps the payload of a loaded response in an immutable holder.
 */
package unnamed;

/** A loaded ad response as a presenter renders it. */
public final class RenderedResponse {
    public final ResponsePayload payload;

    public RenderedResponse(ResponsePayload payload) {
        this.payload = payload;
    }
}
