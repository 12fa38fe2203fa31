package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the event log for the game: which activity is resumed (the game or another app), and
 * whether the game crashed or its process died. Lines come from WatchTask's logcat stream.
 */
public final class ViewPoster {
    public final Context context;
    public final String packageName;
    public final long startTime;
    public final boolean clockSync;
    public final boolean foregroundCheck;
    public final GameLibrary callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Falls back to usage-event polling when the stream has stopped. */
    public final Runnable timeoutTask = this::onStreamEnded;
    public volatile boolean closed;
    public volatile ProbeSession session;

    public ViewPoster(Context context, String packageName, long startTime, boolean clockSync,
                      boolean foregroundCheck, GameLibrary callback) {
        this.context = context;
        this.packageName = packageName;
        this.startTime = startTime;
        this.clockSync = clockSync;
        this.foregroundCheck = foregroundCheck;
        this.callback = callback;
    }

    FloatingBallController owner() {
        return (FloatingBallController) this.callback.host;
    }

    /** One event-log line, on the stream thread. */
    public final void onLine(String line) {
        if (this.closed || line == null) return;
        FloatingBallController c = owner();
        if (line.contains("_set_resumed_activity")) {
            // e.g. "I/wm_set_resumed_activity( 1234): [0,com.game/.Main,resumeTopActivity]"
            int comma = line.indexOf(',');
            int slash = line.indexOf('/', comma + 1);
            if (comma < 0 || slash < 0) return;
            String pkg = line.substring(comma + 1, slash).trim();
            boolean own = pkg.equals(this.packageName);
            this.handler.post(() -> {
                c.currentPackage = pkg;
                if (!this.closed && !c.released) c.setForeground(own);
            });
        } else if ((line.contains("am_crash") || line.contains("am_proc_died"))
                && line.contains("," + this.packageName + ",")) {
            String reason = line.contains("am_crash") ? "game_crashed" : "game_closed";
            this.handler.post(() -> {
                if (!this.closed && !c.released) c.callbacks.onStop(reason);
            });
        }
    }

    public final void onStreamEnded() {
        if (this.closed) return;
        FloatingBallController c = owner();
        if (c.foregroundWatch == this) c.foregroundWatch = null;
        if (!c.released) {
            c.mainHandler.removeCallbacks(c.fgWatchRunnable);
            c.mainHandler.post(c.fgWatchRunnable);
        }
    }
}
