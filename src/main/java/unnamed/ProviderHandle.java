/*
 * Double-checked locking: later calls read the volatile flag and skip the lock.
 */
package unnamed;

/**
 * A lazy handle on a provider: the first {@link #get} asks the provider, later calls return the
 * same value.
 */
public final class ProviderHandle {
    private final Provider3 provider;
    private volatile Object value;
    private volatile boolean resolved;

    public ProviderHandle(Provider3 provider) {
        this.provider = provider;
    }

    public Object get() {
        if (!resolved) {
            synchronized (this) {
                if (!resolved) {
                    value = provider.get();
                    // Written after value, so a thread that sees true also sees the value; a null
                    // result is cached too, and a get that throws is retried on the next call.
                    resolved = true;
                }
            }
        }
        return value;
    }
}
