package unnamed;

/** A flow that can take a context, buffer capacity and overflow policy into itself. */
public interface FusibleFlow extends ColdFlow {
    ColdFlow b(CoroutineContextSet context, int capacity, BufferOverflowPolicy onBufferOverflow);
}
