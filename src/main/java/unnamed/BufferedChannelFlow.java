/*
 * Holds a cold flow with the channel settings it should run under; fusing through b() produces a
 * new instance rather than changing this one.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

/** A flow run through a channel of the given capacity and overflow policy, in the given context. */
public final class BufferedChannelFlow implements FusibleFlow {
    public final ColdFlow flow;
    public final CoroutineContextSet context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;
    public final int kind;

    public BufferedChannelFlow(ColdFlow flow, CoroutineContextSet context, int capacity, BufferOverflow onBufferOverflow, int kind) {
        this.flow = flow;
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
        this.kind = kind;
    }

    @Override
    public ColdFlow b(CoroutineContextSet context, int capacity, BufferOverflow onBufferOverflow) {
        // Adds the new context to the old one via plus, while the new capacity and overflow policy
        // replace the old ones; flow and kind carry over.
        return new BufferedChannelFlow(flow, this.context.plus(context), capacity, onBufferOverflow, kind);
    }
}
