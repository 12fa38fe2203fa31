/*
 * A Provider that returns the AtomicReference it was built with from both state and get, so every
 * consumer shares one request state.
 */
package unnamed;

/** Provides the state of the current ad request. */
public final class RequestStateModule implements Provider {
    public final java.util.concurrent.atomic.AtomicReference<Object> current;

    public RequestStateModule(java.util.concurrent.atomic.AtomicReference<Object> current) {
        this.current = current;
    }

    public java.util.concurrent.atomic.AtomicReference<Object> state() {
        return current;
    }
    
    @Override
    public Object get() {
        return current;
    }
}
