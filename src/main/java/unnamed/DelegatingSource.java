/*
 * read, timeout and close all go to the wrapped source. delegate() exposes that source, and
 * toString shows the subclass name around it.
 */
package unnamed;

import java.io.IOException;

/** A source that passes every call to another source; subclasses change what they need. */
public abstract class DelegatingSource implements Closeable2 {
    private final Closeable2 delegate;

    public DelegatingSource(Closeable2 delegate) {
        this.delegate = delegate;
    }

    public final Closeable2 delegate() {
        return delegate;
    }

    @Override
    public long read(SegmentBuffer sink, long byteCount) throws IOException {
        return delegate.read(sink, byteCount);
    }

    @Override
    public IoTimeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public String toString() {
        // For example, a subclass Foo around source S prints "Foo(" followed by S's text and ")".
        return getClass().getSimpleName() + '(' + delegate + ')';
    }
}
