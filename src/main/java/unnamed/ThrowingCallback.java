package unnamed;

public final class ThrowingCallback extends AbstractResult {

    @Override
    public final boolean setException(Throwable t) {
        throw null;
    }
}
