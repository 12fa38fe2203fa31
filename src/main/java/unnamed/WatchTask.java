/*
 * Opens a shell stream for the owner's command and stores the session in the owner. Any failure,
 * and the stream's end, all lead to the owner's timeoutTask being posted on its handler.
 */
package unnamed;

/** Kind 0: runs the event-log stream of a ViewPoster until it is closed. */
public final class WatchTask implements Runnable {
    public final ViewPoster owner;
    public final String command;
    public final int kind;

    public WatchTask(ViewPoster owner, String command, int kind) {
        this.owner = owner;
        this.command = command;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind != 0) throw new IllegalStateException("kind " + this.kind);
        ViewPoster w = this.owner;
        ShellExecutor shell = AccessManager.getInstance(w.context).getShellSession();
        // A missing shell session, or an owner that has already stopped, ends at once through the
        // same timeout task, so the owner's cleanup has a single path.
        if (shell == null || w.stopped) {
            w.handler.post(w.timeoutTask);
            return;
        }
        try {
            // Events go to a MultiTargetListener of kind 6. The closing callback posts
            // timeoutTask, so the end of the stream is handled like a failure.
            w.session = shell.openStream(this.command, new MultiTargetListener(w, 6), () -> w.handler.post(w.timeoutTask));
            // stop may have happened while openStream ran, so the new session is closed and does
            // not outlive the stopped owner.
            if (w.stopped && w.session != null) w.session.close();
        } catch (Exception e) {
            w.handler.post(w.timeoutTask);
        }
    }
}
