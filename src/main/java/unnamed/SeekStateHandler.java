/*
 * A collector slot for a replay flow that records the index it starts from and returns that index
 * to the flow when it is freed.
 */
package unnamed;

public final class SeekStateHandler extends CollectorSlot
{
  public long pendingTimestamp = -1L;
  public SlotContinuation pendingBatch;
  
  @Override
  public final boolean allocate(SlotAllocator allocator)
  {
    ReplayFlow flow = (ReplayFlow)allocator;
    // A non-negative value means the slot is already taken, so allocation fails. On success,
    // minIndex is lowered if the new index is smaller.
    if (pendingTimestamp >= 0L) {
      return false;
    }
    long index = flow.nextIndex;
    if (index < flow.minIndex) {
      flow.minIndex = index;
    }
    pendingTimestamp = index;
    return true;
  }
  
  @Override
  public final ContinuationCallback[] free(SlotAllocator allocator)
  {
    ReplayFlow flow = (ReplayFlow)allocator;
    long index = pendingTimestamp;
    // The slot is cleared before the flow update, so it reads as free again.
    pendingTimestamp = -1L;
    pendingBatch = null;
    return flow.updateCollectorIndex(index);
  }
}
