/*
 * Kind picks the job when run. Flag means foreground for kind 0 and restore for kind 2, and any
 * other kind throws IllegalStateException. Both jobs act on the battery saver and heat toggles
 * together.
 */
package unnamed;

/**
 * Background work of the floating ball. Kind 0: the game went to or came back from the
 * background (the battery saver follows it). Kind 2: the session ends; with restore, the battery
 * saver and show touches it turned on are turned off.
 */
public final class ForegroundTask implements Runnable {
    public final FloatingBallController owner;
    public final boolean flag;
    public final int kind;

    public ForegroundTask(FloatingBallController owner, boolean flag, int kind) {
        this.owner = owner;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FloatingBallController c = this.owner;
        switch (this.kind) {
            // A true flag means the game is in the foreground, which clears paused; false sets it.
            case 0:
                // In the background the toggles hold their state; they act again on return.
                c.batterySaverToggle.paused = !this.flag;
                c.heatToggle.paused = !this.flag;
                return;
            case 2:
                // Without restore the toggles are left as they are.
                if (this.flag) {
                    c.batterySaverToggle.disable();
                    c.heatToggle.disable();
                }
                return;
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
