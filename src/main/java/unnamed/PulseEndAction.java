/*
 * For kind 0, target must be a ViewTransition or the cast throws ClassCastException; the icon's
 * scale animates back to 1 over 150 ms with a decelerating interpolator.
 */
package unnamed;

/** Ends a pop: kind 0 brings the permission panel's icon back to its size. */
public final class PulseEndAction implements Runnable {
    public final Object target;
    public final int kind;

    public PulseEndAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ViewTransition panel = (ViewTransition) target;
                panel.icon.animate().scaleX(1f).scaleY(1f).setDuration(150)
                        .setInterpolator(Interpolators.decelerate).start();
                return;
            }
            default:
                // Any other kind throws at run time, naming the kind.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
