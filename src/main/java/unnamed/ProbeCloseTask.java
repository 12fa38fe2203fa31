/*
 * A Runnable that calls close() on its ProbeSession when run, and does nothing if the session is
 * null.
 */
package unnamed;

/** Closes a shell probe session off the caller's thread (kind 1: a stale monitor session). */
public final class ProbeCloseTask implements Runnable {
    public final ProbeSession session;
    public final int kind;

    public ProbeCloseTask(ProbeSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (session != null) session.close();
    }
}
