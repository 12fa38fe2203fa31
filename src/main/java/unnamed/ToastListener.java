/*
 * Hides the toast view when run; owner and kind are kept, but run uses only the view.
 */
package unnamed;

/** Kind 0: the controller's toast has timed out and is hidden. */
public final class ToastListener implements Runnable {
    public final FloatingBallController owner;
    public final ToastView view;
    public final int kind;

    public ToastListener(FloatingBallController owner, ToastView view, int kind) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // INVISIBLE keeps the view's layout space, so hiding causes no re-layout.
        this.view.setVisibility(android.view.View.INVISIBLE);
    }
}
