package unnamed;

/** The place a collector of a shared flow holds while it collects. */
public abstract class CollectorSlot {
    /** Takes this slot for a new collector of the flow; false when it is taken already. */
    public abstract boolean allocate(SlotAllocator allocator);

    /** Gives the slot back; returns the suspended emitters the flow can now resume. */
    public abstract ContinuationCallback[] free(SlotAllocator allocator);
}
