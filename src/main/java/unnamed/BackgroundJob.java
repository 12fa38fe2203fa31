package unnamed;

import com.selderel.optimize.core.ZyCore;

/** Kind 13: pulls the account state from the server again (the player id retry). */
public final class BackgroundJob implements Runnable {
    public final int kind;

    public BackgroundJob(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13:
                ZyCore.sync();
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
