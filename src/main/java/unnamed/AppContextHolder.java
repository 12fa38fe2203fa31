/*
 * Adds submit to an Executor: the task runs through execute, and its returned value or any
 * Throwable it throws settles the SettableResult that submit hands back at once.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Executor the ads code runs its background work on. */
public interface AppContextHolder extends Executor {
    /** Runs the task on this executor; the result completes with its outcome. */
    default FutureResult submit(java.util.concurrent.Callable task) {
        SettableResult result = new SettableResult();
        execute(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable t) {
                result.fail(t);
            }
        });
        return result;
    }
}
