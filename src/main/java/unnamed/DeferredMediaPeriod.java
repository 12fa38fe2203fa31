/*
 * Stands in for a media period that is created later. Callers can prepare it, select tracks on it
 * and read discontinuities from it before the real period exists. createDelegate then builds the
 * delegate from mediaSource and replays the stored callback and the recorded discontinuity read.
 * After that, most calls are forwarded to the delegate, and its prepared and continue-loading
 * events reach the stored callback with this object as the source. Calls that read delegate
 * directly need createDelegate to have run first; only prepare, continueLoading, isLoading,
 * maybeThrowPrepareError and readDiscontinuity check it for null.
 */
package unnamed;

public final class DeferredMediaPeriod implements MediaPeriodSource, PeriodCallback {
    public final BufferAllocator allocator;
    public PeriodProvider mediaSource;
    public final ItemPosition mediaPeriodId;
    public final long startPositionUs;
    public PeriodCallback callback;
    public boolean prepared;
    public MediaPeriodSource delegate;
    /**
     * Position the delegate should start from instead of startPositionUs. The constructor's value
     * -9223372036854775807L means none is pending. This class only resets it to that value, so any
     * other value is written by callers through the public field.
     */
    public long pendingSeekUs;

    public DeferredMediaPeriod(ItemPosition itemPosition, BufferAllocator bufferAllocator, long j) {
        this.mediaPeriodId = itemPosition;
        this.allocator = bufferAllocator;
        this.startPositionUs = j;
        this.pendingSeekUs = -9223372036854775807L;
    }

    @Override
    public final void reevaluateBuffer(long j) {
        this.delegate.reevaluateBuffer(j);
    }

    @Override
    public final void onPrepared(MediaPeriodSource mediaPeriodSource) {
        this.callback.onPrepared(this);
    }

    @Override
    public final void onContinueLoading(LoadingSource loadingSource) {
        this.callback.onContinueLoading(this);
    }

    @Override
    public final void prepare(PeriodCallback periodCallback, long j) {
        this.callback = periodCallback;
        MediaPeriodSource mediaPeriodSource = this.delegate;
        // Before createDelegate has run, only the callback is stored; createDelegate prepares the
        // delegate later.
        if (mediaPeriodSource != null) {
            long j2 = this.pendingSeekUs;
            mediaPeriodSource.prepare(this, j2 == -9223372036854775807L ? this.startPositionUs : j2);
        }
    }

    @Override
    public final long selectTracks(TrackSelectionInfo[] choices, boolean[] zArr, SampleStream[] streams, boolean[] zArr2, long j) {
        long j2 = this.pendingSeekUs;
        // The pending position wins only when the caller asks for the original start. With start 0
        // and pending 5000000, a call with 0 passes 5000000 and a call with 2000000 passes
        // 2000000. Either way the pending value is used once and then cleared.
        if (j2 == -9223372036854775807L || j != this.startPositionUs) {
            j2 = j;
        }
        this.pendingSeekUs = -9223372036854775807L;
        return this.delegate.selectTracks(choices, zArr, streams, zArr2, j2);
    }

    @Override
    public final long getAdjustedSeekPositionUs(long j, SeekParams seekSettings) {
        return this.delegate.getAdjustedSeekPositionUs(j, seekSettings);
    }

    @Override
    public final boolean continueLoading(LoadRequest request) {
        LoadingSource loadingSource = this.delegate;
        return loadingSource != null && loadingSource.continueLoading(request);
    }

    public final void createDelegate(ItemPosition itemPosition) {
        long j = this.pendingSeekUs;
        if (j == -9223372036854775807L) {
            j = this.startPositionUs;
        }
        MediaPeriodSource period = this.mediaSource.createPeriod(itemPosition, this.allocator, j);
        this.delegate = period;
        // Replays a discontinuity read that readDiscontinuity recorded before the delegate
        // existed.
        if (this.prepared) {
            period.readDiscontinuity();
        }
        // A non-null callback means prepare was already called on this object, so the new delegate
        // is prepared at the same position it was created with.
        if (this.callback != null) {
            this.delegate.prepare(this, j);
        }
    }

    @Override
    public final long getLoadedPositionUs() {
        return this.delegate.getLoadedPositionUs();
    }

    @Override
    public final long getNextLoadPositionUs() {
        return this.delegate.getNextLoadPositionUs();
    }

    @Override
    public final boolean isLoading() {
        MediaPeriodSource mediaPeriodSource = this.delegate;
        return mediaPeriodSource != null && mediaPeriodSource.isLoading();
    }

    @Override
    public final void maybeThrowPrepareError() {
        MediaPeriodSource mediaPeriodSource = this.delegate;
        if (mediaPeriodSource != null) {
            mediaPeriodSource.maybeThrowPrepareError();
            return;
        }
        // Without a delegate, errors are taken from mediaSource, if one has been set.
        PeriodProvider periodProvider = this.mediaSource;
        if (periodProvider != null) {
            periodProvider.maybeThrowError();
        }
    }

    @Override
    public final TrackGroupList getTrackGroups() {
        return this.delegate.getTrackGroups();
    }

    @Override
    public final void discardBuffer(long j) {
        this.delegate.discardBuffer(j);
    }

    @Override
    public final long seekToUs(long j) {
        return this.delegate.seekToUs(j);
    }

    @Override
    public final void readDiscontinuity() {
        this.prepared = true;
        MediaPeriodSource mediaPeriodSource = this.delegate;
        if (mediaPeriodSource != null) {
            mediaPeriodSource.readDiscontinuity();
        }
    }

    @Override
    public final long getBufferedPositionUs() {
        return this.delegate.getBufferedPositionUs();
    }
}
