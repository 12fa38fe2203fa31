/*
 * Runnable with three modes that decide when the owner's flush runs, one of them deferring the
 * work through the owner's handler.
 */
package unnamed;

public final class ViewCheckTask implements Runnable {
    public final int mode;
    public final ViewPoster owner;

    public ViewCheckTask(ViewPoster owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ViewPoster owner;
        switch (mode) {
            case 0:
                owner = this.owner;
                // Mode 0 skips flushing while the owner is stopped or paused.
                if ((owner.stopped) || (owner.paused)) break;
                owner.flush();
                break;
            case 1:
                owner = this.owner;
                // Mode 1 posts a fresh mode 2 task, so the flush happens on a later handler turn.
                owner.handler.post(new ViewCheckTask(owner, 2));
                break;
            default:
                owner = this.owner;
                // Mode 2 checks only stopped, so it flushes even while the owner is paused.
                if (owner.stopped) break;
                owner.flush();
        }
    }
}
