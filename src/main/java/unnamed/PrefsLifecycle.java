/*
 * Every instance uses the same preferences file; idKey and creationKey pick the entries, so
 * several ids can live side by side under different key pairs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.UUID;

/**
 * An id kept in shared preferences with the time it was created. {@link #prefs} pairs the context
 * with the preferences; {@link #idKey} and {@link #creationKey} name the two entries.
 */
public class PrefsLifecycle {
    public final Pair<Context, SharedPreferences> prefs;
    public final String idKey;
    public final String creationKey;
    public final String logTag;

    public PrefsLifecycle(Context context, String idKey, String creationKey, String logTag) {
        // The preferences are fetched once here and reused by every call.
        this.prefs = Pair.create(context, context.getSharedPreferences("ads_lifecycle", Context.MODE_PRIVATE));
        this.idKey = idKey;
        this.creationKey = creationKey;
        this.logTag = logTag;
    }

    /** Removes the stored id and its creation time; with {@code renew} a new id is stored at once. */
    public final void clearId(boolean renew) {
        // Both entries are removed first, so a plain clear leaves neither an id nor a stale
        // creation time.
        SharedPreferences.Editor editor = prefs.second.edit().remove(idKey).remove(creationKey);
        if (renew) {
            // The later put replaces the pending remove for the same key in this editor, so the
            // new id and its time are what gets stored.
            editor.putString(idKey, UUID.randomUUID().toString()).putLong(creationKey, System.currentTimeMillis());
        }
        // apply updates the in-memory values at once and writes them to disk asynchronously.
        editor.apply();
    }
}
