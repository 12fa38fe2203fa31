/*
 * Exposes one track of a MediaPeriodHost's sample queues as a sample stream. Each read and skip
 * first asks the host's load status whether reading is blocked, then tells the host the track was
 * read, and reports starvation back to it when nothing could be delivered. Queue positions and
 * limits are checked inside synchronized blocks on the queue, and sample payloads are copied from
 * its rolling buffer after that block ends. Errors reach the caller through maybeThrowError.
 */
package unnamed;

import java.io.IOException;

public final class SampleStreamImpl implements SampleStream {
    public final MediaPeriodHost owner;
    public final int track;
    public final boolean allowEndOfStream;

    public SampleStreamImpl(MediaPeriodHost owner, int track, boolean allowEndOfStream) {
        this.owner = owner;
        this.track = track;
        this.allowEndOfStream = allowEndOfStream;
    }

    @Override
    public final boolean isReady() {
        MediaPeriodHost owner = this.owner;
        LoadStatus dashChunkSource = owner.loadStatus;
        return !dashChunkSource.isBlocked()
                && owner.sampleQueues[track].isReady(dashChunkSource.isFinished());
    }

    @Override
    public final void maybeThrowError() {
        try {
            int track = this.track;
            MediaPeriodHost owner = this.owner;
            SessionHandle session = owner.sampleQueues[track].session;
            if (session != null) {
                throw (StreamException) session.error;
            }
            int retryLimit;
            // Retry mode 7 allows six failed attempts before the current task's error is raised,
            // and any other mode allows three; with errorCount 4 the error is thrown only outside
            // mode 7.
            if (owner.retryMode == 7) {
                retryLimit = 6;
            } else {
                retryLimit = 3;
            }
            RuntimeExtras loader = owner.loader;
            IOException fatalError = (IOException) loader.fatalError;
            if (fatalError != null) {
                throw fatalError;
            }
            LoadTask loadTask = (LoadTask) loader.currentTask;
            if (loadTask != null) {
                IOException taskError = loadTask.error;
                if (taskError != null && loadTask.errorCount > retryLimit) {
                    throw taskError;
                }
            }
        } catch (Throwable thrown) {
            // Catching Throwable and rethrowing it through sneakyThrow lets an IOException escape
            // although the method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Returns -5 when a format was read, -4 when a buffer was read and -3 when nothing was read.
    @Override
    public final int readData(FormatHolder formatHolder, InputBuffer decoderInputBuffer, int i) {
        MediaPeriodHost owner = this.owner;
        int track = this.track;
        LoadStatus dashChunkSource = owner.loadStatus;
        if (!dashChunkSource.isBlocked()) {
            owner.onTrackRead(track);
            SampleQueue sampleQueue = owner.sampleQueues[track];
            boolean studioStatusAllowsPreview = dashChunkSource.isFinished();
            boolean requireFormat;
            // Bit 2 of the flags forces a format result, bit 1 peeks without consuming, and bit 4
            // skips copying the payload.
            if ((i & 2) != 0) {
                requireFormat = true;
            } else {
                requireFormat = false;
            }
            SampleInfo flagsHolder = sampleQueue.extrasHolder;
            int status;
            synchronized (sampleQueue) {
                // offset is the absolute sample index: with absoluteFirstIndex 10 and readPosition
                // 2 it is 12, which is the key into formats, while the per-sample arrays use the
                // relative index.
                int offset = sampleQueue.absoluteFirstIndex + sampleQueue.readPosition;
                // The pending limit applies only while no limit is set; with limitIndex 12 and
                // offset 12, pastLimit is true and the read takes the end-of-stream branch below.
                boolean pastLimit = sampleQueue.limitIndex != -1 && offset >= sampleQueue.limitIndex;
                boolean pastPendingLimit = sampleQueue.limitIndex == -1
                        && sampleQueue.pendingLimitIndex != -1 && offset >= sampleQueue.pendingLimitIndex;
                if (sampleQueue.readPosition != sampleQueue.length && !pastPendingLimit && !pastLimit) {
                    ServiceSource searchResponse = ((ServiceHolder) sampleQueue.formats.get(offset)).source;
                    // A changed format, or a caller forcing one, is reported first with -5 and
                    // leaves readPosition unchanged, so the sample itself follows on a later call.
                    if (!requireFormat && searchResponse == sampleQueue.downstreamFormat) {
                        int relativeOffset = sampleQueue.relativeIndex(sampleQueue.readPosition);
                        // While the queue holds a session, no sample is handed out and the call
                        // returns -3.
                        if (sampleQueue.session == null) {
                            int bufferFlags = decoderInputBuffer.flags = sampleQueue.flags[relativeOffset];
                            if (sampleQueue.readPosition == sampleQueue.length - 1 && (studioStatusAllowsPreview || sampleQueue.lastSampleQueued)) {
                                // Marks the last queued sample.
                                decoderInputBuffer.flags = 0x20000000 | bufferFlags;
                            }
                            decoderInputBuffer.timeUs = sampleQueue.timesUs[relativeOffset];
                            flagsHolder.size = sampleQueue.sizes[relativeOffset];
                            flagsHolder.offset = sampleQueue.offsets[relativeOffset];
                            flagsHolder.cryptoData = sampleQueue.cryptoDatas[relativeOffset];
                            status = -4;
                        } else {
                            int bufferFlags = sampleQueue.flags[relativeOffset];
                            status = -3;
                        }
                    } else {
                        sampleQueue.onFormatResult(searchResponse, formatHolder);
                        status = -5;
                    }
                } else if (studioStatusAllowsPreview || sampleQueue.lastSampleQueued || pastLimit) {
                    // No sample is left and none will follow, so the buffer gets flag 4 and the
                    // lowest possible time.
                    decoderInputBuffer.flags = 4;
                    decoderInputBuffer.timeUs = Long.MIN_VALUE;
                    status = -4;
                } else if (sampleQueue.upstreamFormat != null
                        && (requireFormat || sampleQueue.upstreamFormat != sampleQueue.downstreamFormat)) {
                    sampleQueue.onFormatResult(sampleQueue.upstreamFormat, formatHolder);
                    status = -5;
                } else {
                    status = -3;
                }
            }
            // Buffers with flag 4 carry no payload, so only real samples copy data or move the
            // read position.
            if (status == -4 && !decoderInputBuffer.hasFlag(4)) {
                boolean onlyPeek = (i & 1) != 0;
                if ((i & 4) == 0) {
                    RollingBuffer rollingBuffer = sampleQueue.dataQueue;
                    BufferReader allocationReader = rollingBuffer.scratch;
                    if (onlyPeek) {
                        // A peek reads from the current node without saving the returned node or
                        // advancing, so the same sample is read again next time.
                        RollingBuffer.readSampleData(rollingBuffer.readNode, decoderInputBuffer, flagsHolder, allocationReader);
                    } else {
                        rollingBuffer.readNode = RollingBuffer.readSampleData(rollingBuffer.readNode, decoderInputBuffer, flagsHolder, allocationReader);
                        sampleQueue.readPosition += 1;
                    }
                } else if (!onlyPeek) {
                    sampleQueue.readPosition += 1;
                }
            }
            if (status == -3) {
                owner.onTrackStarved(track);
            }
            return status;
        }
        return -3;
    }

    @Override
    public final int skipData(long positionUs) {
        MediaPeriodHost owner = this.owner;
        int track = this.track;
        LoadStatus dashChunkSource = owner.loadStatus;
        // A blocked load status skips nothing and does not report starvation.
        if (dashChunkSource.isBlocked()) {
            return 0;
        }
        owner.onTrackRead(track);
        SampleQueue sampleQueue = owner.sampleQueues[track];
        boolean finished = dashChunkSource.isFinished();
        int skipCount = 0;
        synchronized (sampleQueue) {
            int position = sampleQueue.readPosition;
            int relative = sampleQueue.relativeIndex(position);
            // Skipping needs an unread sample whose time is at or before the target.
            if (position != sampleQueue.length && positionUs >= sampleQueue.timesUs[relative]) {
                // Once loading has finished and the target is past the largest queued time, every
                // remaining sample is skipped: readPosition 3 with length 8 gives 5.
                if (positionUs > sampleQueue.largestQueuedTimestampUs && finished) {
                    skipCount = sampleQueue.length - position;
                } else {
                    // Otherwise the queue's search over the remaining samples from the relative
                    // position gives the count; -1 means no match and leaves it at 0.
                    int found = sampleQueue.findSampleBefore(relative, sampleQueue.length - position, positionUs, true);
                    if (found != -1) {
                        skipCount = found;
                    }
                }
            }
        }
        synchronized (sampleQueue) {
            // The count is checked again under a second lock, against the queue state at that
            // moment, since the position may have moved after the first block ended.
            StateChecks.checkState(skipCount >= 0 && sampleQueue.readPosition + skipCount <= sampleQueue.length);
            sampleQueue.readPosition += skipCount;
        }
        if (skipCount == 0) {
            owner.onTrackStarved(track);
            return 0;
        }
        return skipCount;
    }

    @Override
    public final int getReadIndex() {
        if (this.allowEndOfStream) {
            return 4;
        }
        return 0;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
