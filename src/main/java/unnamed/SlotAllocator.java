package unnamed;

/** A shared flow that gives each of its collectors a {@link CollectorSlot}. */
public interface SlotAllocator {
}
