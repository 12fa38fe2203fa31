/*
 * Meant to be posted for later. The kind decides how value, target, detail and ok are read and
 * which casts apply.
 */
package unnamed;

import com.selderel.optimize.ui.gamelab.TouchTestActivity;

/**
 * Delivers a result later, by kind. Kind 1: a purchase check's verified level (the value; -1 for
 * none) goes to its listener, and the screens showing the plan are refreshed. Kind 2: shows a touch
 * test's result card.
 */
public final class ResultRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;
    public final Object detail;
    public final boolean ok;

    public ResultRunnable(int value, int kind, Object target, Object detail, boolean ok) {
        this.value = value;
        this.kind = kind;
        this.target = target;
        this.detail = detail;
        this.ok = ok;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // The shared BillingManager callback runs first; then the listener, if there is
                // one, gets the level. Kind 1 ignores target and ok.
                if (BillingManager.callback != null) BillingManager.callback.run();
                if (detail != null) ((ProgressListener) detail).onStep(value);
                return;
            case 2:
                ((TouchTestActivity) target).showResult(value, (String) detail, ok);
                return;
            default:
                // An unknown kind throws, so a wrong kind fails loudly.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
