package unnamed;

/** A step posted for later, chosen by kind. Kind 10: the slot picker closes after its "saved" toast. */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 10) throw new IllegalStateException("kind " + kind);
        ((HostCallback) target).activate();
    }
}
