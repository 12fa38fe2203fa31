package unnamed;

public final class CallbackForwarder implements Callback3 {
    public final CallbackHolder owner;

    public CallbackForwarder(CallbackHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void onEvent() {
        this.owner.getClass();
    }
}
