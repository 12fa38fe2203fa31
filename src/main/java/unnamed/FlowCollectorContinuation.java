package unnamed;

public final class FlowCollectorContinuation extends ContinuationBase {
    public ValueEmitter pendingEmitter;
    public final ValueEmitter owner;
    public Object result;
    public int label;

    public FlowCollectorContinuation(ValueEmitter valueEmitter, ContinuationCallback continuationCallback) {
        super(continuationCallback);
        this.owner = valueEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the resumed result and sets the label's sign bit before re-entering emit with this
        // continuation. emit receives null as its value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
