/*
 * Holds a context and an atomic reference that is empty at start, so the cache can be replaced on
 * one thread and read on another.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

/** Caches the contents of a preferences file; a change listener refreshes {@link #cachedValue}. */
public final class PreferenceStateHolder {
    public final Context context;
    public final AtomicReference cachedValue = new AtomicReference();

    public PreferenceStateHolder(Context context) {
        this.context = context;
    }
}
