// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.zzt; no ad service is rebuilt.
package com.google.android.gms.ads.internal;

public final class zzt {
    private static final com.google.android.gms.ads.internal.util.zzs UTIL = new com.google.android.gms.ads.internal.util.zzs();
    private static final Reporter REPORTER = new Reporter();

    /** Reports exceptions to the log; nothing is sent anywhere. */
    public static final class Reporter {
        public void d(String where, Throwable error) {
            android.util.Log.w("Ads", where, error);
        }

        public void reportException(String where, Throwable error) {
            d(where, error);
        }
    }

    public static Reporter zzh() {
        return REPORTER;
    }

    /**
     * The clock: the app's copy of the Play services default clock (unnamed.EmptyPolicy), looked
     * up by name so that this stand-in compiles on its own.
     */
    public static Object zzk() {
        try {
            return Class.forName("unnamed.EmptyPolicy").getField("INSTANCE").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static com.google.android.gms.ads.internal.util.zzs zzc() {
        return UTIL;
    }

    public static com.google.android.gms.ads.internal.util.zzs zzC() {
        return UTIL;
    }

    /** The background tasks that are running. */
    public static final class TaskRegistry {
        public final java.util.Set<Object> activeTasks = java.util.concurrent.ConcurrentHashMap.newKeySet();
    }

    private static final TaskRegistry TASKS = new TaskRegistry();

    public static TaskRegistry zzB() {
        return TASKS;
    }
}
