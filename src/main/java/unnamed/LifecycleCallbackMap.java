/*
 * Keeps lifecycle callbacks by id and replays the host's lifecycle to them. restore marks the host
 * created and calls onCreate on every stored callback, passing the bundle that save wrote under
 * its id. put adds a callback and, once the host is past state 0, posts a catch-up to the main
 * looper that replays each step up to the current state.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The lifecycle callbacks of a host, by id, and the lifecycle state the host has reached: 0 none,
 * 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed. A callback added late is brought up to
 * the current state.
 */
public final class LifecycleCallbackMap {
    /**
     * Insertion-ordered, so restore and save visit callbacks in the order they were added; the id
     * is also the key of each callback's saved bundle.
     */
    public final Map<String, LifecycleCallback> entries = Collections.synchronizedMap(new LinkedHashMap<>());
    public int state;
    public Bundle savedState;

    public final void put(String id, LifecycleCallback callback) {
        entries.put(id, callback);
        if (state > 0) {
            // The catch-up runs later on the main thread and reads state when it runs, so a change
            // made in between is honored.
            new Handler(Looper.getMainLooper()).post(() -> catchUp(callback, id));
        }
    }

    /**
     * Example: with state 4, a late callback gets onCreate, onStart, onResume, then onStop; there
     * is no pause step.
     */
    private void catchUp(LifecycleCallback callback, String id) {
        if (state > 0) {
            callback.onCreate(savedState != null ? savedState.getBundle(id) : null);
        }
        if (state >= 2) {
            callback.onStart();
        }
        if (state >= 3) {
            callback.onResume();
        }
        if (state >= 4) {
            callback.onStop();
        }
        if (state >= 5) {
            callback.onDestroy();
        }
    }

    /** Marks the host created and passes each callback its own saved bundle. */
    public final void restore(Bundle saved) {
        state = 1;
        savedState = saved;
        for (Map.Entry<String, LifecycleCallback> entry : entries.entrySet()) {
            entry.getValue().onCreate(saved != null ? saved.getBundle(entry.getKey()) : null);
        }
    }

    /** Saves each callback's state into out under its id. */
    public final void save(Bundle out) {
        if (out == null) {
            return;
        }
        for (Map.Entry<String, LifecycleCallback> entry : entries.entrySet()) {
            Bundle bundle = new Bundle();
            entry.getValue().onSaveInstanceState(bundle);
            out.putBundle(entry.getKey(), bundle);
        }
    }
}
