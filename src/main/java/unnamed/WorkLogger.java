/*
 * A singleton that writes empty messages to logcat under one fixed tag; the variants differ only
 * in log level and in whether throwables are logged.
 */
package unnamed;

import android.util.Log;

/** The work runtime's log of the constraint-tracking steps (their messages are not kept). */
public final class WorkLogger {
    private static final String TAG = "WM-ConstraintTrkngWrkr";
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void error() {
        Log.e(TAG, "");
    }

    public void debug() {
        Log.d(TAG, "");
    }

    public void debug(Throwable[] throwables) {
        // Writes one debug line per throwable, each with its stack trace; an empty array logs
        // nothing.
        for (Throwable throwable : throwables) {
            Log.d(TAG, "", throwable);
        }
    }
}
