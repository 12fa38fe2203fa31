/*
 * Runs one of several small UI steps on a target, where the kind given at construction picks both
 * the cast and the action. An unknown kind throws when run. Kind 7 posts itself again, so one
 * instance keeps repeating until its guard fails.
 */
package unnamed;

/**
 * Small timed steps of overlay views, chosen by kind. Kind 0: the sound panel's switch-on wait
 * ends (the "on" toast may show). Kind 1: the sound panel's toast starts to leave. Kind 7: the
 * crosshair offset pad's key repeat.
 */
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
            case 0: {
                EqualizerView view = (EqualizerView) target;
                view.updateToastState();
                view.controlsPanel.invalidate();
                return;
            }
            case 1: {
                EqualizerView view = (EqualizerView) target;
                // Stamps the current uptime as the flash end before the redraw, so the draw that
                // follows sees the new time.
                view.flashEndTime = android.os.SystemClock.uptimeMillis();
                view.invalidate();
                return;
            }
            case 7: {
                // A held arrow cell of the offset pad keeps stepping every 60 ms.
                ColorWheelView view = (ColorWheelView) target;
                // The repeat stops once the touch is no longer on target 8, nothing is hovered, or
                // the hovered cell is index 2. No new post is made in those cases, so the chain
                // ends there.
                if (view.touchTarget != 8 || view.hoverIndex < 0 || view.hoverIndex == 2) return;
                view.stepValue(view.hoverIndex);
                view.postDelayed(this, 60L);
                return;
            }
            default:
                // Only kinds 0, 1 and 7 are handled; any other kind fails loudly instead of doing
                // nothing.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
