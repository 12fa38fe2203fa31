/*
 * Builds a new listener on each get. It wraps the owner's VideoLifecycleListener in a
 * VideoLifecycleForwarder and pairs it with an Executor from the supplier.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorTaskFactory
        implements AdValueSource {
    public final ListenerModule owner;
    public final ValueProvider executorSupplier;

    public ExecutorTaskFactory(ListenerModule owner, InstanceProvider executorSupplier) {
        this.owner = owner;
        this.executorSupplier = executorSupplier;
    }

    @Override
    public final Object get() {
        VideoLifecycleListener listener = this.owner.sourceProvider.get();
        VideoLifecycleForwarder videoLifecycleForwarder = new VideoLifecycleForwarder(listener);
        // The supplier's result is cast, so a non-Executor fails here with ClassCastException.
        Executor executor = (Executor)this.executorSupplier.create();
        return new ListenerWithExecutor(videoLifecycleForwarder, executor);
    }
}
