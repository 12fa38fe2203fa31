/*
 * Kind 1 only marks the check as pending and queues a kind 0 task on the panel's executor, so the
 * server call runs on that worker. Kind 0, and any kind other than 1, makes the call and posts the
 * returned code to the main handler.
 */
package unnamed;

import com.selderel.optimize.core.ZyCore;

/**
 * The touch-fix feature gate. Kind 0, on the panel's worker: asks the server to open the feature
 * (ZyCore.featureOpen(1, ...)) and hands the answer to UiTask 3 on the main thread, which runs
 * proceed when it opened or shows the answer's message. Kind 1: after tokens were earned, asks
 * again.
 */
public final class TokenCheckTask implements Runnable {
    public final ReactionTestPanel panel;
    public final Runnable proceed;
    public final int kind;

    public TokenCheckTask(ReactionTestPanel panel, Runnable proceed, int kind) {
        this.panel = panel;
        this.proceed = proceed;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            // Set before queueing, so the flag is already up while the worker runs.
            panel.tokenCheckPending = true;
            panel.executor.execute(new TokenCheckTask(panel, proceed, 0));
            return;
        }
        int code = ZyCore.featureOpen(ZyCore.FEATURE_TOUCH_FIX, "");
        panel.mainHandler.post(new UiTask(panel, code, proceed, 3));
    }
}
