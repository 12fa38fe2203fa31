/*
 * Calls the activity thread's stop method through a reflective handle, preferring the
 * three-argument form, which also passes a reason string, over the two-argument form. Failures are
 * only logged, except the plain "Unable to stop" runtime failure, which is thrown on.
 */
package unnamed;

import android.util.Log;

/**
 * Stops an activity that is being recreated on the thread that runs it, before it is destroyed
 * (kind 2, the only kind posted).
 */
public final class PendingRemoval implements Runnable {
    public final int kind;
    public final Object activityThread;
    public final Object token;

    public PendingRemoval(int kind, Object activityThread, Object token) {
        this.kind = kind;
        this.activityThread = activityThread;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            // If neither handle is set, the run does nothing.
            if (ActivityTracking.performStop3 != null) {
                // Both forms pass false as the argument after the token.
                ActivityTracking.performStop3.invoke(activityThread, token, false, "AppCompat recreation");
            } else if (ActivityTracking.performStop2 != null) {
                ActivityTracking.performStop2.invoke(activityThread, token, false);
            }
        } catch (RuntimeException e) {
            // A failure of the activity's own onStop ("Unable to stop ...") is passed on.
            if (e.getClass() == RuntimeException.class && e.getMessage() != null
                    && e.getMessage().startsWith("Unable to stop")) {
                throw e;
            }
        } catch (Throwable t) {
            // Any other failure, including reflection errors and runtime exceptions of a subclass
            // type, is only logged, so the recreation goes on.
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
        }
    }
}
