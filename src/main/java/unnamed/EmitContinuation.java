/*
 * Resumes a suspended emit call on the stored collector, carrying the state emit saves between
 * suspensions.
 */
package unnamed;

/**
 * Continuation that resumes the owner's {@code emit} call.
 */
public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public Object savedValue;
    public Object savedState;
    public final kotlinx.coroutines.flow.FlowCollector savedSource;

    public EmitContinuation(kotlinx.coroutines.flow.FlowCollector source, kotlin.coroutines.Continuation completion) {
        super(completion);
        savedSource = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption, so emit continues from its saved label instead
        // of starting over.
        label |= Integer.MIN_VALUE;
        return savedSource.emit(null, this);
    }
}
