package unnamed;

/** Hands out the memory media periods buffer into. */
public interface BufferAllocator {
}
