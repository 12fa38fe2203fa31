/*
 * Holds the executor given at construction and keeps nothing else.
 */
package unnamed;

/** Handles an ad request on the given executor. */
public final class RequestWrapper {
    public final AppContextHolder executor;

    public RequestWrapper(AppContextHolder executor) {
        this.executor = executor;
    }
}
