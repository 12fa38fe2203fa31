/*
 * Restarts the touch helper by pushing the owner's script again. lastScript is cleared first, so
 * the push starts with no script remembered.
 */
package unnamed;

/** Kind 2: the touch helper exited; the script is pushed again, which restarts it. */
public final class WriterTask implements Runnable {
    public final ScriptWriter owner;
    public final int kind;

    public WriterTask(ScriptWriter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 2 is handled; any other kind throws.
        if (this.kind != 2) throw new IllegalStateException("kind " + this.kind);
        this.owner.lastScript = null;
        this.owner.pushScript();
    }
}
