/*
 * Implements SlotAllocator with two index fields. minIndex starts at Long.MAX_VALUE, so no
 * collector bounds it yet.
 */
package unnamed;

/**
 * A shared flow that replays its latest values: {@link #nextIndex} is the index a new collector
 * starts at, {@link #minIndex} the smallest index a collector still has to read.
 */
public class ReplayFlow implements SlotAllocator {
    /**
     * One shared empty array, so every call returns the same instance instead of allocating.
     */
    private static final ContinuationCallback[] NONE = new ContinuationCallback[0];

    public long nextIndex;
    public long minIndex = Long.MAX_VALUE;

    /**
     * A collector that was at {@code oldIndex} has left. This flow keeps no suspended emitters,
     * so there are none to resume.
     */
    public ContinuationCallback[] updateCollectorIndex(long oldIndex) {
        return NONE;
    }
}
