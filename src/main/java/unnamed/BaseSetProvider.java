/*
 * Keeps two maps from Key2 to value sets, one for allowed and one for excluded values, guarded by
 * the instance lock, and hands out read-only views of them. Posted tasks go to one static
 * main-thread handler shared by all instances. Configuration calls are passed to first when it is
 * a ConfigProvider; otherwise configure does nothing and getSettings returns null.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps, per key, the set of allowed and the set of excluded values, and runs posted tasks on the
 * main thread. kind and the three values say what it was made for; when {@link #first} is a
 * {@link ConfigProvider}, configuration goes to it.
 */
public class BaseSetProvider implements ConfigProvider {
    /**
     * Built once when the class loads, on the main looper, so post can be called from any thread
     * and the task still runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    private final Map<Key2, Set> allowed = new HashMap<>();
    private final Map<Key2, Set> excluded = new HashMap<>();

    public BaseSetProvider(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public synchronized void allow(Key2 key, Object value) {
        // computeIfAbsent creates the set the first time a key is used; adding the same value
        // twice keeps one copy.
        allowed.computeIfAbsent(key, k -> new HashSet()).add(value);
    }

    public synchronized void exclude(Key2 key, Object value) {
        excluded.computeIfAbsent(key, k -> new HashSet()).add(value);
    }

    public synchronized Set getAllowed(Key2 key) {
        // A missing key gives an empty view; for a present key the view wraps the live set, so
        // values added later show through it.
        return Collections.unmodifiableSet(allowed.getOrDefault(key, Collections.emptySet()));
    }

    public synchronized Set getExcluded(Key2 key) {
        return Collections.unmodifiableSet(excluded.getOrDefault(key, Collections.emptySet()));
    }

    /** Runs the task on the main thread. */
    public void post(Runnable task) {
        MAIN.post(task);
    }

    @Override
    public void configure(boolean enabled, Context context, ConfigOptions options) throws ConfigException {
        if (first instanceof ConfigProvider) {
            ((ConfigProvider) first).configure(enabled, context, options);
        }
    }

    @Override
    public Settings getSettings() {
        return first instanceof ConfigProvider ? ((ConfigProvider) first).getSettings() : null;
    }
}
