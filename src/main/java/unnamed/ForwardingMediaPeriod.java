/*
 * Wraps a MediaPeriod and passes each seek, format read, position query and loading check straight
 * to it, while keeping an unchangeable copy of a list given at construction.
 */
package unnamed;

import java.util.List;

public final class ForwardingMediaPeriod implements MediaPeriod {
    public final MediaPeriod delegate;
    public final com.google.common.collect.ImmutableList list;

    public ForwardingMediaPeriod(MediaPeriod delegate, List list) {
        this.delegate = delegate;
        // copyOf takes a snapshot, so later changes to the caller's list are not seen here; Guava
        // rejects null elements at this point with an exception.
        this.list = com.google.common.collect.ImmutableList.copyOf(list);
    }

    @Override
    public final void seekTo(long positionUs) {
        this.delegate.seekTo(positionUs);
    }

    @Override
    public final boolean readFormat(LoadRequest request) {
        return this.delegate.readFormat(request);
    }

    @Override
    public final long getBufferedPositionUs() {
        return this.delegate.getBufferedPositionUs();
    }

    @Override
    public final long getNextLoadPositionUs() {
        return this.delegate.getNextLoadPositionUs();
    }

    @Override
    public final boolean isLoading() {
        return this.delegate.isLoading();
    }
}
