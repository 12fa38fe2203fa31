/*
 * Continuation frame for a suspending emit on owner: each resume stores the result, flags the
 * label and calls owner.emit again with this frame.
 */
package unnamed;

public final class FlowCollectorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.flow.FlowCollector pendingEmitter;
    public final kotlinx.coroutines.flow.FlowCollector owner;
    public Object result;
    public int label;

    public FlowCollectorContinuation(kotlinx.coroutines.flow.FlowCollector valueEmitter, kotlin.coroutines.Continuation continuationCallback) {
        super(continuationCallback);
        this.owner = valueEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the label as a resumption of this frame, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
