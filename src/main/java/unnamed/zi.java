package unnamed;

/** A flow run through a channel of the given capacity and overflow policy, in the given context. */
public final class zi implements s90 {
    public final p40 flow;
    public final mp context;
    public final int capacity;
    public final cg onBufferOverflow;
    public final int kind;

    public zi(p40 flow, mp context, int capacity, cg onBufferOverflow, int kind) {
        this.flow = flow;
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
        this.kind = kind;
    }

    @Override
    public p40 b(mp context, int capacity, cg onBufferOverflow) {
        return new zi(flow, this.context.plus(context), capacity, onBufferOverflow, kind);
    }
}
