package unnamed;

/** A flow that can take a context, buffer capacity and overflow policy into itself. */
public interface s90 extends p40 {
    p40 b(mp context, int capacity, cg onBufferOverflow);
}
