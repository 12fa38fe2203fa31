/*
 * Suspend-state holder for a flow collector. When resumed, it stores the result and calls the
 * collector's emit again with itself as the continuation, so emit can pick up from its saved
 * label.
 */
package unnamed;

public final class FlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public final kotlinx.coroutines.flow.FlowCollector collector;
    public int label;

    public FlowContinuation(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuationCallback) {
        super(continuationCallback);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit follows the Kotlin coroutine convention of flagging a resumed call,
        // so emit reads the stored result instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
