package unnamed;

/** Small timed steps of overlay views, chosen by kind. Kind 7: the crosshair offset pad's key repeat. */
public final class ViewTask implements Runnable {
    public final Object target;
    public final int kind;

    public ViewTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                // A held arrow cell of the offset pad keeps stepping every 60 ms.
                ColorWheelView view = (ColorWheelView) target;
                if (view.touchTarget != 8 || view.hoverIndex < 0 || view.hoverIndex == 2) return;
                view.stepValue(view.hoverIndex);
                view.postDelayed(this, 60L);
                return;
            }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
