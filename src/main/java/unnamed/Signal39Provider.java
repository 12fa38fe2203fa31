/*
 * Each get() builds a new TimedSource tagged 39 from the current context and the executor; nothing
 * is cached between calls.
 */
package unnamed;

/** Provides the source of signal 39: the time it is read, made on the executor. */
public final class Signal39Provider implements AdValueSource {
    public final ContextSource context;
    public final AppContextHolder executor;

    public Signal39Provider(ContextSource context, AppContextHolder executor) {
        this.context = context;
        this.executor = executor;
    }

    @Override
    public TimedSource get() {
        // getContext() is read on every call, so a changed context reaches the next source made.
        return new TimedSource(context.getContext(), executor, 39);
    }
}
