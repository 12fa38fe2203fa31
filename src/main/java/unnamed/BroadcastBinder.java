/*
 * Binds with the given context and listener, adding nothing to BinderBase.
 */
package unnamed;

public final class BroadcastBinder
extends BinderBase {

    public BroadcastBinder(BinderContext context, BinderListener listener) {
        super(context, listener);
    }
}
