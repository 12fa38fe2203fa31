package unnamed;

/** Runs a listener's step after an animation. Kind 9: the crosshair editor faded out and closes. */
public final class ListenerTask implements Runnable {
    public final Object target;
    public final int kind;

    public ListenerTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 9) throw new IllegalStateException("kind " + kind);
        ((FloatingBallController) ((PagerListener) target).target).removeHideView();
    }
}
