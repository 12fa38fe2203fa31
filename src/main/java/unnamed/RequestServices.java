/*
 * Holds two untyped references. Callers cast them to the types named on each field, so a wrong
 * object fails only at that cast.
 */
package unnamed;

/** The service of an ad request and the executor its results are handled on. */
public final class RequestServices {
    /** Provides the {@link RequestService}. */
    public final Object serviceProvider;
    /** A {@link SafeExecutorService}. */
    public final Object executor;

    public RequestServices(Object serviceProvider, Object executor) {
        this.serviceProvider = serviceProvider;
        this.executor = executor;
    }
}
