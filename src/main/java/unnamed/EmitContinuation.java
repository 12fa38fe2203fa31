package unnamed;

/**
 * Continuation that resumes the owner's {@code emit} call.
 */
public final class EmitContinuation extends ep {

    public Object result;
    public int label;
    public Object savedValue;
    public q40 savedState;
    public final d50 savedSource;

    public EmitContinuation(d50 source, dp completion) {
        super(completion);
        savedSource = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return savedSource.emit(null, this);
    }
}
