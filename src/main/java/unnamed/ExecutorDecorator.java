/*
 * Adapts a plain ExecutorService to SafeExecutorService by handing every task straight to it.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

/** An {@link ExecutorService} seen as an ads executor: its tasks run on the service. */
public final class ExecutorDecorator implements SafeExecutorService {
    public final ExecutorService delegate;

    public ExecutorDecorator(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        // No wrapping: rejection or failure behaviour is exactly that of the delegate.
        delegate.execute(command);
    }
}
