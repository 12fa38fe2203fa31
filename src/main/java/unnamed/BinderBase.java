/*
 * Stores the context and listener passed at construction in final fields that subclasses read but
 * cannot reassign.
 */
package unnamed;

/** Base of binders such as {@link BroadcastBinder}: keeps its context and listener. */
public abstract class BinderBase {
    public final BinderContext context;
    public final BinderListener listener;

    public BinderBase(BinderContext context, BinderListener listener) {
        this.context = context;
        this.listener = listener;
    }
}
