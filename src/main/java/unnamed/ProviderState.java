/*
 * Plain holder: lock is fixed, and executor stays null until someone sets it.
 */
package unnamed;

import java.util.concurrent.Executor;

/** The executor an emoji font provider loads on, guarded by its lock. */
public class ProviderState {
    public final Object lock = new Object();
    public Executor executor;
}
