/*
 * Looks up private platform members once, in static initialisers, and keeps them in public static
 * fields, to be used alongside the main-thread handler. Each lookup catches every Throwable and
 * yields null, so a missing member or a refused access never breaks class loading. Callers must
 * check each field for null before use.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective access to the activity internals that let a recreated activity be stopped early,
 * as androidx's ActivityRecreator does. A member the platform lacks is null.
 */
public final class ActivityTracking {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** Activity.mToken: the activity's token. */
    public static final Field markers = activityField("mToken");
    /** Activity.mMainThread: the ActivityThread that runs the activity. */
    public static final Field hashes = activityField("mMainThread");
    /** ActivityThread.performStopActivity(IBinder, boolean, String). */
    public static final Method performStop3 = performStopMethod(true);
    /** ActivityThread.performStopActivity(IBinder, boolean). */
    public static final Method performStop2 = performStopMethod(false);

    private ActivityTracking() {
    }

    private static Field activityField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            // setAccessible is needed to read a private member; if it throws, the catch returns
            // null just as for a missing field.
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method performStopMethod(boolean withReason) {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Class<?> binder = Class.forName("android.os.IBinder");
            // The two overloads are looked up separately, so whichever exists is non-null and the
            // other is null.
            Method method = withReason
                    ? activityThread.getDeclaredMethod("performStopActivity", binder, boolean.class, String.class)
                    : activityThread.getDeclaredMethod("performStopActivity", binder, boolean.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
