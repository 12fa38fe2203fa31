/*
 * Lifecycle callbacks arrive on the main thread, and the delayed switch to background is posted to
 * a main-looper Handler, so the foreground flag only changes there. The lock guards the current
 * activity and the listener list for other threads.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Follows the app's activities for {@link ActivityMonitor}: the current activity, and whether the
 * app is in the foreground. The app counts as in the background once no activity has resumed for
 * {@link #timeout} milliseconds after a pause; listeners are told of each change.
 */
public final class ForegroundActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final Object lock = new Object();
    public final List<ActivityListener> listeners = new ArrayList<>();
    public final AtomicBoolean foreground = new AtomicBoolean(false);
    public Activity activity;
    public Application application;
    public long timeout;
    public boolean initialized;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so removeCallbacks cancels the same Runnable that postDelayed queued.
     */
    private final Runnable toBackground = () -> setForeground(false);

    /** Records the activity as the current one. */
    public void attach(Activity activity) {
        synchronized (lock) {
            this.activity = activity;
        }
    }

    private void setForeground(boolean value) {
        // getAndSet makes a call with the current value silent, so listeners only hear real
        // changes.
        if (foreground.getAndSet(value) == value) {
            return;
        }
        List<ActivityListener> copy;
        synchronized (lock) {
            // Listeners are copied under the lock and called outside it, so a listener may add or
            // remove listeners without a ConcurrentModificationException, and other threads are
            // not blocked while listeners run.
            copy = new ArrayList<>(listeners);
        }
        for (ActivityListener listener : copy) {
            listener.onForegroundChanged(value);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        attach(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        attach(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        attach(activity);
        // Cancelling the pending switch means a pause followed by a resume within timeout, as when
        // one activity hands over to another, never reports background.
        handler.removeCallbacks(toBackground);
        setForeground(true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        attach(activity);
        // Removing first keeps at most one pending switch, timed from the latest pause; a timeout
        // of 0 runs it on the next main-loop pass.
        handler.removeCallbacks(toBackground);
        handler.postDelayed(toBackground, timeout);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (lock) {
            // Only the tracked activity is cleared, since another activity may already have become
            // current.
            if (this.activity == activity) {
                this.activity = null;
            }
        }
    }
}
