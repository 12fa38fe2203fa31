/*
 * Keeps a process-wide, synchronized set of tweak names held by this app.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

/**
 * Marks a device tweak (e.g. "hemat", the battery saver) as held by this app while it is on, so
 * it is switched off once. acquire is re-entrant; release frees it.
 */
public final class FeatureGuard {
    /**
     * A set, so acquiring a name twice stores it once and one release frees it.
     */
    private static final HashSet<String> held = new HashSet<>();

    private FeatureGuard() {
    }

    public static synchronized boolean acquire(Context context, String name) {
        held.add(name);
        // Always returns true.
        return true;
    }

    public static synchronized void release(Context context, String name) {
        held.remove(name);
    }

    public static synchronized boolean isHeld(String name) {
        return held.contains(name);
    }
}
