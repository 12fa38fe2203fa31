package unnamed;

/** Handles an ad response on the given executor. */
public final class ResponseWrapper2 {
    public final AppContextHolder executor;

    public ResponseWrapper2(AppContextHolder executor) {
        this.executor = executor;
    }
}
