/*
 * Watches one Activity through the application's lifecycle callbacks and, when that activity is
 * destroyed before any start is seen, schedules a single PendingRemoval on
 * ActivityTracking.handler. The destroy callback drops the reference and sets a flag. A later
 * pause then finds the activity by its entry in ActivityTracking.markers and its saved hash code,
 * since the reference is gone.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    /**
     * Captured at construction so the activity can still be matched after `activity` has been set
     * to null.
     */
    public final int activityHash;
    public boolean destroyed = false;
    public boolean started = false;
    public boolean finished = false;
    /**
     * Compared by reference with the activity's entry in ActivityTracking.markers, and cleared
     * once the removal is posted.
     */
    public Object trackedMarker;

    public ActivityLifecycleTracker(Activity activity) {
        this.activity = activity;
        this.activityHash = activity.hashCode();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            this.destroyed = true;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Acts only if the tracked activity was destroyed without onActivityStarted ever matching
        // it, and only once, because `finished` is set after a successful post.
        if (this.destroyed && !this.finished && !this.started) {
            Object trackedMarker = this.trackedMarker;
            // any failure while reading or posting leaves the tracker unchanged
            try {
                Object marker = ActivityTracking.markers.get(activity);
                if (marker != trackedMarker || activity.hashCode() != this.activityHash) {
                    return;
                }
                Object hash = ActivityTracking.hashes.get(activity);
                // postAtFrontOfQueue puts the removal ahead of messages already waiting on the
                // handler.
                ActivityTracking.handler.postAtFrontOfQueue(new PendingRemoval(2, hash, marker));
            } catch (Throwable ignored) {
                return;
            }
            // Reached only after a successful post, so an early return or an exception leaves the
            // tracker armed for a later pause.
            this.finished = true;
            this.trackedMarker = null;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            this.started = true;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
