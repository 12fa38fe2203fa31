/*
 * Keeps one shared ForegroundActivityTracker per monitor and hooks it into the Application's
 * activity lifecycle callbacks, so callers can read the current Activity and whether the app is in
 * the foreground. The tracker is created lazily by whichever of register or addListener runs
 * first, so listeners added before register stay on the tracker that later gets registered. Every
 * method takes lock first and, when touching the listener list, the tracker's own lock second;
 * keeping that order avoids two threads holding them in opposite order.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;

public final class ActivityMonitor {
	public final Object lock = new Object();
	public ForegroundActivityTracker tracker = null;
	/**
	 * Set only after registration with an Application succeeds, so a register call whose context
	 * is not an Application leaves it false and a later call can try again.
	 */
	public boolean initialized = false;

	public final void register(Context context) {
		ForegroundActivityTracker activityLifecycleTracker;
		Context applicationContext;
		Application application = null;
		synchronized (lock) {
			if (!this.initialized) {
				applicationContext = context.getApplicationContext();
				// Falls back to the given context itself when it has no application context.
				if (applicationContext == null) {
					applicationContext = context;
				}
				if (applicationContext instanceof Application) {
					application = (Application) applicationContext;
				}
				if (application == null) {
					int ignored = zze.zza;
					zzo.zzi("Can not cast Context to Application");
				} else {
					activityLifecycleTracker = this.tracker;
					if (activityLifecycleTracker == null) {
						activityLifecycleTracker = new ForegroundActivityTracker();
						this.tracker = activityLifecycleTracker;
					}
					// The tracker keeps its own flag apart from this one, which stops its
					// callbacks from being registered with the Application twice.
					if (!activityLifecycleTracker.initialized) {
						application.registerActivityLifecycleCallbacks(activityLifecycleTracker);
						// Only an Activity context seeds the tracker's current activity here;
						// other contexts set none at this point.
						if (context instanceof Activity) {
							activityLifecycleTracker.attach((Activity) context);
						}
						activityLifecycleTracker.application = application;
						// The timeout is read from the flag store once, at registration, not on
						// each use.
						activityLifecycleTracker.timeout = (Long) zzba.zzc().a(Flags.ACTIVITY_TIMEOUT);
						activityLifecycleTracker.initialized = true;
					}
					this.initialized = true;
				}
			}
		}
	}

	public final void addListener(ActivityListener listener) {
		synchronized (lock) {
			ForegroundActivityTracker activityLifecycleTracker = this.tracker;
			if (activityLifecycleTracker == null) {
				activityLifecycleTracker = new ForegroundActivityTracker();
				this.tracker = activityLifecycleTracker;
			}
			synchronized (activityLifecycleTracker.lock) {
				activityLifecycleTracker.listeners.add(listener);
			}
		}
	}

	public final void removeListener(ActivityListener listener) {
		synchronized (lock) {
			ForegroundActivityTracker activityLifecycleTracker = this.tracker;
			if (activityLifecycleTracker != null) {
				synchronized (activityLifecycleTracker.lock) {
					activityLifecycleTracker.listeners.remove(listener);
				}
			}
		}
	}

	public final Activity getCurrentActivity() {
		Activity activity;
		synchronized (lock) {
			ForegroundActivityTracker activityLifecycleTracker = this.tracker;
			// Before any tracker exists there is no known activity, and isInForeground likewise
			// reports false.
			if (activityLifecycleTracker == null) {
				activity = null;
			} else {
				activity = activityLifecycleTracker.activity;
			}
		}
		return activity;
	}

	public final boolean isInForeground() {
		boolean foreground;
		synchronized (lock) {
			ForegroundActivityTracker activityLifecycleTracker = this.tracker;
			if (activityLifecycleTracker == null) {
				foreground = false;
			} else {
				foreground = activityLifecycleTracker.foreground.get();
			}
		}
		return foreground;
	}
}
