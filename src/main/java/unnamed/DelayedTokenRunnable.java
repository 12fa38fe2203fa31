/*
 * Completes an AbstractResult from a ListenableTask when run. It acts only while the owner still
 * holds this runnable as pending, then swaps that marker for the task's value through
 * TokenRegistry.
 */
package unnamed;

public final class DelayedTokenRunnable implements Runnable {
    public final ListenableTask token;
    public final AbstractResult owner;

    public DelayedTokenRunnable(AbstractResult owner, ListenableTask token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public final void run() {
        // If another path has already replaced owner.pending, this run is stale and does nothing.
        if (owner.pending == this) {
            ListenableTask task = token;
            AbstractResult result = owner;
            Object value = AbstractResult.extractValue(task);
            // finish runs only when casPending reports that the pending marker was swapped from
            // this runnable to the value.
            if (TokenRegistry.registry.casPending(result, this, value)) {
                AbstractResult.finish(owner, false);
            }
        }
    }
}
