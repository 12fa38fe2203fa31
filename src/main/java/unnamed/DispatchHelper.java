/*
 * Static helpers in three groups: parcel-writing calls that pass straight to FutureUtils, a stop
 * log kept in private SharedPreferences, and future builders over Guava's Futures whose results
 * are wrapped in SettableResult. The stop log is shared state. reportForeground writes vis, hid_at
 * and the hidden total. recordStopReason reads those together with live_at and path, builds one
 * queued entry, then removes live_at and hid_at. Both stop-log writers hold the class lock and
 * commit synchronously, so a queued entry and a visibility change never interleave.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Safe-parcel writing under the names some callers use; see FutureUtils. */
public final class DispatchHelper {
    private DispatchHelper() {
    }

    public static int beginHeader(Parcel parcel, int id) {
        return FutureUtils.beginHeader(parcel, id);
    }

    /**
     * endHeader and finishHeader both reach FutureUtils.finishHeader with the same arguments.
     */
    public static void endHeader(Parcel parcel, int start) {
        FutureUtils.finishHeader(parcel, start);
    }

    public static void finishHeader(Parcel parcel, int start) {
        FutureUtils.finishHeader(parcel, start);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        FutureUtils.writeHeader(parcel, id, size);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        FutureUtils.writeParcelable(parcel, id, value, flags);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        FutureUtils.writeString(parcel, id, value);
    }

    /** Address of a page of the app's website; an empty path gives its front page. */
    public static String buildUrl(String path) {
        return "https://optimizer.example/" + path;
    }

    /**
     * Records in the stop log ("selderel_stop_log") why the overlay stopped: the entry
     * "reason,seconds alive,seconds hidden,access path" is queued for ZyCore.overlayStats and the
     * live session is closed. Nothing is queued when no session is live.
     */
    public static void recordStopReason(android.content.Context context, String reason) {
        synchronized (DispatchHelper.class) {
            android.content.SharedPreferences prefs = context.getApplicationContext()
                    .getSharedPreferences("selderel_stop_log", android.content.Context.MODE_PRIVATE);
            long liveAt = prefs.getLong("live_at", 0L);
            // A live_at of 0 means no session is live, and it is removed after each entry, so a
            // second stop for the same session queues nothing.
            if (liveAt == 0L) return;
            long now = System.currentTimeMillis();
            long hidden = prefs.getLong("hidden", 0L);
            long hidAt = prefs.getLong("hid_at", 0L);
            // A session stopped while still hidden also counts its current hidden stretch, and max
            // keeps a clock that went back from subtracting. Example: hidden 4000, hid_at 10000
            // and now 13000 give 7000 ms, written as 7.
            if (hidAt > 0L) hidden += Math.max(0L, now - hidAt);
            // Alive and hidden times are cut to whole seconds by integer division, so 65999 ms
            // alive is written as 65.
            String entry = reason + "," + Math.max(0L, now - liveAt) / 1000L + "," + hidden / 1000L
                    + "," + prefs.getString("path", "none");
            String queue = prefs.getString("queue", null);
            // Entries are joined with ';' in queue. commit writes synchronously, so the entry is
            // stored before the lock is released.
            prefs.edit()
                    .putString("queue", queue == null || queue.isEmpty() ? entry : queue + ";" + entry)
                    .remove("live_at")
                    .remove("hid_at")
                    .commit();
        }
    }

    /**
     * A session found still live in the stop log while no overlay runs (its process was killed
     * before it could record a reason) is recorded as "process_died". Called under the lock.
     */
    public static void recordStop(android.content.Context context, android.content.SharedPreferences prefs, long liveAt) {
        // Delegates to recordStopReason, which reads live_at again from the stored log. The class
        // lock is re-entrant, so a caller already holding it does not block here.
        recordStopReason(context, "process_died");
    }

    /**
     * Notes in the stop log whether the game is in the foreground: going to the background stamps
     * hid_at; coming back adds pauseMs to the hidden total.
     */
    public static void reportForeground(android.content.Context context, boolean foreground, long pauseMs) {
        synchronized (DispatchHelper.class) {
            android.content.SharedPreferences prefs = context.getApplicationContext()
                    .getSharedPreferences("selderel_stop_log", android.content.Context.MODE_PRIVATE);
            // vis is written on both paths.
            android.content.SharedPreferences.Editor e = prefs.edit().putBoolean("vis", foreground);
            if (foreground) {
                // Coming back adds the caller's pause length rather than now minus hid_at, and a
                // negative pauseMs counts as 0. Removing hid_at keeps recordStopReason from
                // counting the same stretch a second time.
                e.putLong("hidden", prefs.getLong("hidden", 0L) + Math.max(0L, pauseMs)).remove("hid_at");
            } else {
                // Going to the background only stamps the time. The stretch is added when the game
                // comes back, or by recordStopReason if it runs first.
                e.putLong("hid_at", System.currentTimeMillis());
            }
            e.commit();
        }
    }

    /** A future of the function applied to the input's value, run on the executor. */
    public static FutureHandle transform(ListenableTask input, java.util.function.Function function, java.util.concurrent.Executor executor) {
        // The cast throws ClassCastException if FutureUtils.transform returns anything other than
        // a FutureHandle.
        return (FutureHandle) FutureUtils.transform(input, function, executor);
    }

    /** A future already done with the value. */
    public static FutureResult immediate(Object value) {
        // immediate and immediateFuture both call SettableResult.of with the value.
        return SettableResult.of(value);
    }

    /** A future already done with the value. */
    public static FutureResult immediateFuture(Object value) {
        return SettableResult.of(value);
    }

    /** A future of the input that fails with a TimeoutException when not done within the time. */
    public static FutureResult withTimeout(ListenableTask input, long time, java.util.concurrent.TimeUnit unit, java.util.concurrent.ScheduledExecutorService scheduler) {
        // The Guava timeout future is built first, and the new SettableResult then follows it, so
        // its outcome is the outcome of Futures.withTimeout.
        return new SettableResult().follow(com.google.common.util.concurrent.Futures.withTimeout(input, time, unit, scheduler));
    }

    /** A future of the input whose failure of the given type is replaced by the function's value. */
    public static FutureResult catching(ListenableTask input, Class failureType, java.util.function.Function fallback, java.util.concurrent.Executor executor) {
        // fallback::apply adapts the java.util Function to the function type that Futures.catching
        // takes.
        return new SettableResult().follow(com.google.common.util.concurrent.Futures.catching(input, failureType, fallback::apply, executor));
    }

    /** The text of a hidden literal; a blank literal stays blank. */
    public static String resolve(String text) {
        return text;
    }

    /** A future of the future the function returns for the input's value, run on the executor. */
    public static FutureResult transformAsync(ListenableTask input, java.util.function.Function function, java.util.concurrent.Executor executor) {
        // The lambda casts the function's result to ListenableFuture. If the result is of another
        // type, the cast throws, and Guava makes that exception the failure of the returned
        // future.
        return new SettableResult().follow(com.google.common.util.concurrent.Futures.transformAsync(input,
                value -> (com.google.common.util.concurrent.ListenableFuture) function.apply(value), executor));
    }
}
