package unnamed;

public abstract class LambdaFunction extends ContinuationBase implements ArityFunction {
    public final int arity;

    public LambdaFunction(int arity, ContinuationCallback completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        if (getCompletion() == null) {
            return LambdaRenderer.render(this);
        }
        return super.toString();
    }
}
