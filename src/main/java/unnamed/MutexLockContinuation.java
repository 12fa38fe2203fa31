/*
 * Keeps the state of a suspended owner.lockAndRun call: the result, the mutex and the label.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class MutexLockContinuation extends ContinuationBase {
    public Object result;
    public Mutex mutex;
    public int label;
    public final MutexOwner owner;

    public MutexLockContinuation(MutexOwner owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed
        label |= 0x80000000;
        // Re-enters lockAndRun with this same object, so that call can continue from the saved
        // label.
        return owner.lockAndRun(this);
    }
}
