/*
 * Stores lifecycle callbacks under string ids and gives access to the activity whose lifecycle
 * drives them.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/** A host that keeps lifecycle callbacks by id and forwards its activity's lifecycle to them. */
public interface ComponentHost {
    void register(String id, LifecycleCallback component);

    /** The callback registered under id, cast to cls, or null. */
    LifecycleCallback find(Class cls, String id);

    Activity getHostActivity();
}
