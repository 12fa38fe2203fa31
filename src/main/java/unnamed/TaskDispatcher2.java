/*
 * Base for dispatchers that run Runnable blocks for a TaskContext and sit in a context as the
 * element stored under ApplicationKey. Subclasses supply dispatch. get and minusKey accept either
 * ApplicationKey itself or a ForwardingWrapper2 that is, or targets, this element's key; in the
 * wrapper case the result of its metadata function on this decides whether the key matches.
 */
package unnamed;

public abstract class TaskDispatcher2 extends AbstractElement implements Dispatcher {
    /**
     * Wrapper over ApplicationKey that get and minusKey compare against this element's key through
     * its target.
     */
    public static final ForwardingWrapper2 KEY = new ForwardingWrapper2(ApplicationKey.INSTANCE, new ElementCaster(2));

    public TaskDispatcher2() {
        super(ApplicationKey.INSTANCE);
    }

    public abstract void dispatch(TaskContext context, Runnable block);

    public void dispatchYield(TaskContext context, Runnable block) {
        FutureUtils.dispatchYield(this, context, block);
    }

    @Override
    public final Dispatcher get(ContextKey contextKey) {
        contextKey.getClass();
        if (contextKey instanceof ForwardingWrapper2) {
            ForwardingWrapper2 forwardingWrapper2 = (ForwardingWrapper2) contextKey;
            ContextKey key = getKey();
            key.getClass();
            if (key == forwardingWrapper2 || forwardingWrapper2.target == key) {
                // A non-null result from the wrapper's metadata function is the match; null means
                // this element does not answer the key.
                Dispatcher element = (Dispatcher) forwardingWrapper2.metadata.invoke(this);
                if (element != null) {
                    return element;
                }
                return null;
            }
            return null;
        }
        if (ApplicationKey.INSTANCE == contextKey) {
            return this;
        }
        return null;
    }

    public boolean isDispatchNeeded(TaskContext context) {
        // Every dispatcher except an UnconfinedDispatcher reports that a dispatch is needed.
        return !(this instanceof UnconfinedDispatcher);
    }

    public TaskDispatcher2 limitedParallelism(int parallelism) {
        AnimUtils.checkParallelism(parallelism);
        return new BoundedDispatcher(this, parallelism);
    }

    @Override
    public final TaskContext minusKey(ContextKey contextKey) {
        contextKey.getClass();
        if (contextKey instanceof ForwardingWrapper2) {
            ForwardingWrapper2 forwardingWrapper2 = (ForwardingWrapper2) contextKey;
            ContextKey key = getKey();
            key.getClass();
            if (key != forwardingWrapper2 && forwardingWrapper2.target != key) {
                return this;
            }
            // Removing a matching key leaves EmptyContext, since this element is then the whole
            // context; a wrapper whose metadata gives null leaves this unchanged.
            return (Dispatcher) forwardingWrapper2.metadata.invoke(this) != null ? EmptyContext.INSTANCE : this;
        }
        return ApplicationKey.INSTANCE != contextKey ? this : EmptyContext.INSTANCE;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + DebugText.hexAddress(this);
    }
}
