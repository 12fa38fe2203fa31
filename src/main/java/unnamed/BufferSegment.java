/*
 * Wraps a byte array with a readable window from pos to limit, and links into a circular doubly
 * linked list through next and prev. The no-argument constructor allocates a fresh 8192-byte array
 * and marks the segment as owner; the other constructor wraps an existing array as a non-owner.
 * sharedCopy flags the array as shared and returns a second view of the same bytes. writeTo moves
 * bytes out of this window into an owning sink segment.
 */
package unnamed;

public final class BufferSegment {
    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public final boolean owner;
    public BufferSegment next;
    public BufferSegment prev;

    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        data.getClass();
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    /**
     * Unlinks this segment from its ring and returns its successor, or null when next pointed back
     * to itself, meaning it was the only node.
     */
    public final BufferSegment pop() {
        BufferSegment next = this.next;
        BufferSegment result = next == this ? null : next;
        BufferSegment prev = this.prev;
        prev.getClass();
        prev.next = this.next;
        BufferSegment next2 = this.next;
        next2.getClass();
        next2.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public final void push(BufferSegment segment) {
        segment.getClass();
        segment.prev = this;
        segment.next = this.next;
        BufferSegment next = this.next;
        next.getClass();
        next.prev = segment;
        this.next = segment;
    }

    public final BufferSegment sharedCopy() {
        this.shared = true;
        return new BufferSegment(this.data, this.pos, this.limit, true);
    }

    /**
     * Example: sink pos 3000, limit 8000, byteCount 500 gives 8500 > 8192, so the sink's 5000
     * bytes shift to offset 0 and the new bytes land at 5000 to 5500.
     */
    public final void writeTo(BufferSegment sink, int byteCount) {
        sink.getClass();
        byte[] data = sink.data;
        if (sink.owner) {
            int resultSize = sink.limit + byteCount;
            // Not enough room at the end: move the sink's bytes to the front first
            if (resultSize > 8192) {
                if (sink.shared) {
                    ArgumentChecks.fail();
                    return;
                }
                // Even after compaction the bytes must fit in 8192: limit minus pos plus byteCount
                // may not exceed it.
                if (resultSize - sink.pos > 8192) {
                    ArgumentChecks.fail();
                    return;
                }
                ArrayHelper.copyInto(0, sink.pos, sink.limit, data, data);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }
            ArrayHelper.copyInto(sink.limit, this.pos, this.pos + byteCount, this.data, data);
            sink.limit += byteCount;
            this.pos += byteCount;
            return;
        }
        ApiCallback.fail("only owner can write");
    }
}
