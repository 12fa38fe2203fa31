/*
 * Continuation that, when resumed, stores the result, sets the top bit of label while keeping its
 * lower bits, and calls SuspendOwner.continueSuspend again with itself.
 */
package unnamed;

public final class SuspendCallWrapper extends ContinuationBase {
    public Object result;
    public int label;
    public SuspendOwner callee;
    public final SuspendOwner owner;

    public SuspendCallWrapper(SuspendOwner owner, ContinuationCallback delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendOwner.continueSuspend(owner, null, this);
    }
}
