/*
 * A process-wide pool of free BufferSegments, kept as a singly linked stack through next and
 * capped at 8 segments of 8192 bytes.
 */
package unnamed;

/** Keeps up to 64 KiB of unused {@link BufferSegment}s for reuse. */
public final class SegmentRecycler {
    private static final long MAX_SIZE = 65536;
    private static BufferSegment next;
    /**
     * Counts 8192 bytes for each pooled segment, whatever its contents.
     */
    private static long byteCount;

    private SegmentRecycler() {
    }

    /** Returns a pooled segment, or a new one when the pool is empty. */
    public static synchronized BufferSegment take() {
        BufferSegment result = next;
        if (result == null) {
            return new BufferSegment();
        }
        // Pops the top segment and unlinks it, so the caller gets a segment with next set to null.
        next = result.next;
        result.next = null;
        byteCount -= 8192;
        return result;
    }

    /** Returns an unlinked segment to the pool; shared segments and any past the limit are dropped. */
    public static void recycle(BufferSegment segment) {
        // Only segments already taken out of every list may be pooled.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Shared or non-owned segments are never pooled.
        if (segment.shared || !segment.owner) {
            return;
        }
        synchronized (SegmentRecycler.class) {
            // 65536 / 8192 = 8. A ninth segment is left for the garbage collector.
            if (byteCount + 8192 > MAX_SIZE) {
                return;
            }
            byteCount += 8192;
            segment.next = next;
            // Resetting pos and limit makes the segment come back empty from take.
            segment.pos = 0;
            segment.limit = 0;
            next = segment;
        }
    }
}
