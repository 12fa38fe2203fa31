package unnamed;

public final class ResultAdapter implements ResultConsumer {
    public final ConfigHolder target;
    public final int kind;

    public ResultAdapter(ConfigHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object argument) {
        switch (this.kind) {
            case 0: {
                boolean enabled = target.enabled;
                ((ResultSink) argument).clear();
                return;
            }
            default:
                ((ResultSink) argument).deliver(target.payload);
        }
    }
}
