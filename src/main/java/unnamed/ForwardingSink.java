package unnamed;

/**
 * A sink that forwards every call to another sink; subclasses override what they change.
 */
public abstract class ForwardingSink implements OkioSink {

    public final OkioSink delegate;

    public ForwardingSink(OkioSink delegate) {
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
    public void write(SegmentBuffer buffer, long l) {
        delegate.write(buffer, l);
    }

    @Override
    public final IoTimeout timeout() {
        return delegate.timeout();
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '(' + delegate + ')';
    }
}
