/*
 * A Function that returns its input unchanged for either kind. The request and kind are kept on
 * the object but do not alter the result.
 */
package unnamed;

import java.util.function.Function;

/**
 * Passes a request service's result on for the request it answered; kind 0 follows the primary
 * path, kind 1 the fallback.
 */
public final class RequestResultTransform implements Function {
    public final PreloadEvent request;
    public final int kind;

    public RequestResultTransform(PreloadEvent request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Object apply(Object result) {
        return result;
    }
}
