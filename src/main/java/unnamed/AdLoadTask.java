package unnamed;

import java.util.concurrent.Executor;

/** The task of building a mediated ad; callbacks are told once it is done. */
public final class AdLoadTask {
    public final SettableResult result = new SettableResult();

    /** Tells the callback of the outcome on the executor once the task is done. */
    public void addCallback(AdapterCallback callback, Executor executor) {
        result.addListener(() -> callback.onDone(result), executor);
    }
}
