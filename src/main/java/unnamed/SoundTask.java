/*
 * A Runnable that does one of three SaveData actions, chosen by kind, so one class can be posted
 * for each job.
 */
package unnamed;

/**
 * Kind 3: the sound profile applied for the session is undone as it ends. Kind 6: the saved
 * settings are read (background). Kind 7: the panel's pending settings are written.
 */
public final class SoundTask implements Runnable {
    public final SaveData owner;
    public final int kind;

    public SoundTask(SaveData owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                this.owner.releaseEffect();
                // state is reset to 0 only after releaseEffect returns.
                this.owner.state = 0;
                return;
            case 6:
                this.owner.load();
                return;
            case 7:
                this.owner.save();
                return;
            default:
                // Any other kind fails when the task runs, not when it is built.
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
