/*
 * Runs one of two jobs chosen by kind, both of which first sync ZyCore; kind 12 also clears the
 * token dialog's running flag and tells its pending callback.
 */
package unnamed;

import com.selderel.optimize.core.ZyCore;

/**
 * Background jobs chosen by kind. 12: the token dialog's ad start; 13: pull the account state
 * from the server again (the player id retry).
 */
public final class BackgroundJob implements Runnable {
    public final int kind;

    public BackgroundJob(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12: {
                // Token dialog "acme-ad-start": fresh account and ad settings, then the current
                // request hears about it.
                ZyCore.sync();
                // The flag is cleared before the callback runs, so the callback already sees the
                // start as finished.
                TokenAdDialog.startThreadRunning = false;
                ValueForwarder callback = TokenAdDialog.pendingCallback;
                // When pendingCallback is null nothing waits; otherwise the callback receives null
                // as its value.
                if (callback != null) callback.accept(null);
                return;
            }
            case 13:
                ZyCore.sync();
                return;
            default:
                // Any other kind is a programming error and fails with IllegalStateException.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
