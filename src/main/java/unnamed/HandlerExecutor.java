/*
 * Executor that runs each task by posting it to an Android Handler. All modes post the same way.
 * Only mode 0 checks the result of post and throws RejectedExecutionException when the handler
 * refuses the task; the other modes ignore a refused task. The second constructor does not use its
 * listener argument and fixes the mode at 3.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    public HandlerExecutor(SettingsListener settingsListener, Handler handler) {
        this.mode = 3;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 3: {
                this.handler.post(runnable);
                return;
            }
            case 2: {
                this.handler.post(runnable);
                return;
            }
            case 1: {
                this.handler.post(runnable);
                return;
            }
            case 0: {
                Handler handler = this.handler;
                // Throws NullPointerException for a null runnable before anything is posted.
                runnable.getClass();
                if (handler.post(runnable)) {
                    return;
                }
                throw new RejectedExecutionException(this.handler + " is shutting down");
            }
            default: {
                this.handler.post(runnable);
                return;
            }
        }
    }
}
