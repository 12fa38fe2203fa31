/*
 * Moves a state result onto the main thread; any kind other than 10 throws at once. The post
 * checks released on the main thread, so a controller released in the meantime shows nothing.
 * Success shows the stored message as toast type 1, and failure shows a fixed restore-failure
 * string as type 2.
 */
package unnamed;

import com.selderel.optimize.R;

/** Kind 10: once the resolution is put back, the controller shows the message (or the failure). */
public final class MessageRunner implements StateListener {
    public final int kind;
    public final FloatingBallController owner;
    public final String message;

    public MessageRunner(int kind, FloatingBallController owner, String message) {
        this.kind = kind;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onStateChanged(boolean ok, boolean noAccess) {
        if (this.kind != 10) throw new IllegalStateException("kind " + this.kind);
        FloatingBallController c = this.owner;
        c.mainHandler.post(() -> {
            if (c.released) return;
            if (ok) c.showToast(1, this.message);
            else c.showToast(2, c.context.getString(R.string.hd_res_restore_fail));
        });
    }
}
