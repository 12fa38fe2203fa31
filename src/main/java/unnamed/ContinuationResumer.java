package unnamed;

public final class ContinuationResumer implements Function1 {
    public final Continuation continuation;

    public ContinuationResumer(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object t) {
        Throwable cause = (Throwable) t;
        Continuation cont = continuation;
        UnitValue unit = UnitValue.INSTANCE;
        cont.resumeWith(unit);
        return unit;
    }
}
