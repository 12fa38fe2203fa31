package unnamed;

public final class FlowContinuation extends ContinuationBase {

    public Object result;
    public final ValueCollector collector;
    public int label;

    public FlowContinuation(ValueCollector collector, ContinuationCallback continuationCallback) {
        super(continuationCallback);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
