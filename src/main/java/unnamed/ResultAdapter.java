/*
 * Acts on a PayloadSink by kind: kind 0 clears it, and every other kind delivers target's payload
 * to it.
 */
package unnamed;

public final class ResultAdapter implements ResultConsumer {
    public final PayloadHolder target;
    public final int kind;

    public ResultAdapter(PayloadHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object argument) {
        // The argument must be a PayloadSink, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                boolean enabled = target.enabled;
                ((PayloadSink) argument).clear();
                return;
            }
            default:
                ((PayloadSink) argument).deliver(target.payload);
        }
    }
}
