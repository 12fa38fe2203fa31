package unnamed;

public final class ThrowingCallback extends FutureBase {

    @Override
    public final boolean setFailure(Throwable t) {
        throw null;
    }
}
