package unnamed;

/**
 * A sink that forwards every call to another sink; subclasses override what they change.
 */
public abstract class ForwardingSink implements dj1 {

    public final dj1 delegate;

    public ForwardingSink(dj1 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public void flush() {
        delegate.flush();
    }

    @Override
    public void p(bg buffer, long l) {
        delegate.p(buffer, l);
    }

    @Override
    public final mq1 timeout() {
        return delegate.timeout();
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '(' + delegate + ')';
    }
}
