/*
 * Collects and logs ad events. log appends codes to a list under the sink's monitor. The other
 * calls write straight to logcat under the AdTiming tag. builder is a plain list with no locking,
 * and enabled is only a field the sink holds. Neither codes nor builder is ever trimmed here.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs an ad's events: codes with {@link #log}, timings with {@link #add}, and the events
 * recorded into {@link #builder} while {@link #enabled}.
 */
public class TimingSink {
    /** The events recorded for the current log entry. */
    public static final class Record {
        /**
         * The list is an unsynchronized ArrayList, so appends from several threads need outside
         * locking.
         */
        public final List<Object> events = new ArrayList<>();

        public void append(Object event) {
            events.add(event);
        }
    }

    public boolean enabled = true;
    public final Record builder = new Record();
    public final List<Integer> codes = new ArrayList<>();

    public synchronized void log(int code) {
        // synchronized guards codes, since log may be called from several threads.
        codes.add(code);
    }

    public void dispatch(Object message) {
        Log.d("AdTiming", String.valueOf(message));
    }

    public void add(long elapsedMillis, String eventName) {
        // For example, add(120, "fetch") logs "fetch 120ms".
        Log.d("AdTiming", eventName + " " + elapsedMillis + "ms");
    }

    public void addLabel(String label) {
        Log.d("AdTiming", label);
    }

    /** Logs a value of a load step's timing policy. */
    public void accept(long value) {
        Log.d("AdTiming", "policy " + value);
    }
}
