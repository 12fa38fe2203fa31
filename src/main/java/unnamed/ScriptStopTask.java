/*
 * A Runnable wrapper that lets ScriptWriter.stopNow be handed to an executor or handler.
 */
package unnamed;

/** Kind 0: the touch script is removed from the device as the session ends. */
public final class ScriptStopTask implements Runnable {
    public final ScriptWriter owner;
    public final int kind;

    public ScriptStopTask(ScriptWriter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 0 exists; any other value is rejected.
        if (this.kind != 0) throw new IllegalStateException("kind " + this.kind);
        this.owner.stopNow();
    }
}
