/*
 * Holds one watch over the game: target package, start time, options, and flags the event reader
 * sets as lines arrive. When the stream ends, onStreamEnded hands control back to the
 * FloatingBallController behind the callback, which runs its foreground watch again.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the event log for the game: which activity is resumed (the game or another app), and
 * whether the game crashed or its process died. Lines come from WatchTask's logcat stream and are
 * read by MultiTargetListener kind 6.
 */
public final class ViewPoster {
    public final Context context;
    public final String targetPackage;
    public final long startTime;
    public final boolean clockSync;
    public final boolean foregroundCheck;
    public final GameLibrary callback;
    /**
     * Bound to the main looper, so whatever is posted here runs on the UI thread, whichever thread
     * posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Falls back to usage-event polling when the stream has stopped. */
    public final Runnable timeoutTask = this::onStreamEnded;
    /**
     * Like the flags below it, volatile, so a write on one thread is seen by reads on any other;
     * once set, onStreamEnded does nothing.
     */
    public volatile boolean stopped;
    /** Set once the stream delivered an event line. */
    public volatile boolean receivedEvents;
    /** Set once the game's activity was resumed; crashes and deaths count only after that. */
    public volatile boolean targetResumed;
    /** An am_crash of the game was seen and its process death is awaited. */
    public volatile boolean crashPending;
    public volatile ProbeSession session;

    public ViewPoster(Context context, String packageName, long startTime, boolean clockSync,
                      boolean foregroundCheck, GameLibrary callback) {
        this.context = context;
        this.targetPackage = packageName;
        this.startTime = startTime;
        this.clockSync = clockSync;
        this.foregroundCheck = foregroundCheck;
        this.callback = callback;
    }

    /**
     * Assumes the callback's host is the FloatingBallController; any other host makes the cast
     * throw.
     */
    FloatingBallController owner() {
        return (FloatingBallController) this.callback.host;
    }

    public final void onStreamEnded() {
        if (this.stopped) return;
        FloatingBallController c = owner();
        // Clears the controller's watcher only while it is still this one, so a newer watch
        // started meanwhile is kept.
        if (c.foregroundWatch == this) c.foregroundWatch = null;
        if (!c.released) {
            // Removing before posting leaves one pending run of fgWatchRunnable rather than a
            // queue of them.
            c.mainHandler.removeCallbacks(c.fgWatchRunnable);
            c.mainHandler.post(c.fgWatchRunnable);
        }
    }
}
