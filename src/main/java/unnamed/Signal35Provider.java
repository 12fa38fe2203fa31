/*
 * Each get() wraps the executor and the value provider in a new SignalSource of kind 35; the
 * provider is not asked until that source's future is created.
 */
package unnamed;

/** Provides the source of signal 35: the provided value, read on the executor. */
public final class Signal35Provider implements AdValueSource {
    public final AppContextHolder executor;
    public final Provider3 value;

    public Signal35Provider(AppContextHolder executor, Provider3 value) {
        this.executor = executor;
        this.value = value;
    }

    @Override
    public SignalSource get() {
        return new SignalSource(executor, value, 35);
    }
}
