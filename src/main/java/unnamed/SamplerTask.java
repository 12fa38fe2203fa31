/*
 * Runnable that applies the owner's network settings; kind 0 first sets the owner's restoreMode
 * flag, and any other kind is rejected.
 */
package unnamed;

/** Kind 0: the network settings are put back as the session ends. Kind 1: they are applied. */
public final class SamplerTask implements Runnable {
    public final Preferences owner;
    public final int kind;

    public SamplerTask(Preferences owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.restoreMode = true;
                this.owner.applyNow();
                return;
            case 1:
                this.owner.applyNow();
                return;
            default:
                // An unknown kind throws rather than silently doing nothing.
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
