/*
 * Supplies the one background executor, both as a typed executor and, through Provider, as a plain
 * Object.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Provides the executor background ad work runs on. */
public final class ExecutorModule implements Provider {
    public final Executor backgroundExecutor;

    public ExecutorModule(Executor backgroundExecutor) {
        this.backgroundExecutor = backgroundExecutor;
    }

    public Executor executor() {
        return backgroundExecutor;
    }
    
    @Override
    public Object get() {
        // Same instance as executor(); each call returns it rather than making a new one.
        return backgroundExecutor;
    }
}
