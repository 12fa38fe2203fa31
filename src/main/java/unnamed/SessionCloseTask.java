/*
 * Runnable that accepts only kind 0 and throws IllegalStateException for any other kind before
 * closing the session.
 */
package unnamed;

/** Kind 0: closes a shell stream off the main thread. */
public final class SessionCloseTask implements Runnable {
    public final ProbeSession session;
    public final int kind;

    public SessionCloseTask(ProbeSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind != 0) throw new IllegalStateException("kind " + this.kind);
        // Runs on whichever thread executes the task, so a blocking close stays off the caller.
        this.session.close();
    }
}
