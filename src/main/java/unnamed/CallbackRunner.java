/*
 * A posted Runnable whose kind picks what it does with its two targets; kinds share one class so a
 * single type can be posted for all.
 */
package unnamed;

import android.os.HandlerThread;
import android.view.View;

/**
 * A posted step with two targets. Kind 18: a preview streamer's thread quits. Kind 24: a RAM
 * widget's window is removed. Kind 25: the intro logo's window is removed.
 */
public final class CallbackRunner implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 18:
                // quitSafely lets messages already due run before the looper stops; a null thread
                // makes this step do nothing.
                if (this.second != null) ((HandlerThread) this.second).quitSafely();
                return;
            // Kinds 24 and 25 share one path: first is the controller, second the view it removes.
            case 24:
            case 25:
                ((FloatingBallController) this.first).removeView((View) this.second);
                return;
            default:
                // Any other kind fails loudly rather than doing nothing.
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
