/*
 * A growable byte buffer made of BufferSegments linked in a ring, which it takes from
 * SegmentRecycler.
 */
package unnamed;

/** Bytes held in a circular list of {@link BufferSegment}s; head is the first, size the byte count. */
public final class SegmentBuffer {
    public BufferSegment head;
    public long size;

    /** Returns the tail segment if it has room for minimumCapacity bytes, else appends a new one. */
    public BufferSegment writableSegment(int minimumCapacity) {
        // An empty buffer gets one segment that links to itself in both directions, which starts
        // the ring.
        if (head == null) {
            BufferSegment result = SegmentRecycler.take();
            head = result;
            result.prev = result;
            result.next = result;
            return result;
        }
        BufferSegment tail = head.prev;
        // A segment holds 8192 bytes. A new tail is added when the write would pass that limit, or
        // when the tail is not owned and so cannot be written into.
        if (tail.limit + minimumCapacity > 8192 || !tail.owner) {
            BufferSegment added = SegmentRecycler.take();
            tail.push(added);
            tail = added;
        }
        // Only the segment is returned. The caller writes into it and must update size itself.
        return tail;
    }
}
