/*
 * Keeps runs of an action from overlapping by guarding them with a kotlinx Mutex. lockAndRun
 * busy-waits on tryLock, invokes the action, then releases the lock even if the action throws.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.sync.Mutex;

/** Runs an action while holding a mutex, so that runs of it never overlap. */
public final class MutexOwner {
    public final Mutex mutex;
    public final Function0 action;

    public MutexOwner(Mutex mutex, Function0 action) {
        this.mutex = mutex;
        this.action = action;
    }

    /**
     * Takes the mutex, runs the action and lets the mutex go. The lock is waited for on the
     * calling thread, so the result is returned directly rather than through the continuation.
     */
    public Object lockAndRun(MutexLockContinuation continuation) {
        // Spins on the calling thread instead of suspending. tryLock and unlock both pass the null
        // owner, so the pair matches.
        while (!mutex.tryLock(null)) {
            Thread.onSpinWait();
        }
        try {
            return action.invoke();
        } finally {
            // Because this is in finally, an exception from the action cannot leave the mutex
            // held.
            mutex.unlock(null);
        }
    }
}
