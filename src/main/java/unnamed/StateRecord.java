package unnamed;

public final class StateRecord {
    public int height;
    public int index;
    public int mode;
    public int count;
    public int flags;
    public LifecycleState lastState;
    public LifecycleState currentState;
    public CallbackHolder target;
    public boolean autoStart;

    public StateRecord() {
    }

    public StateRecord(int index, CallbackHolder target) {
        this.index = index;
        this.target = target;
        this.autoStart = false;
        this.lastState = LifecycleState.RESUMED;
        this.currentState = LifecycleState.RESUMED;
    }

    public StateRecord(int index, CallbackHolder target, int variant) {
        this.index = index;
        this.target = target;
        this.autoStart = true;
        this.lastState = LifecycleState.RESUMED;
        this.currentState = LifecycleState.RESUMED;
    }
}
