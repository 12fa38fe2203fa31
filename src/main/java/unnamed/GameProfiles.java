/*
 * Caches parsed GameProfiles per package, and the set of excluded packages, in static state
 * guarded by the class lock. A profile is loaded from GamePrefs on the first get and is kept until
 * reload clears the whole cache. Reload also rereads the excluded set, which isDisabled otherwise
 * loads lazily on first use.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

/** A cache of the stored {@link GameProfile}s for the game cards' badges; reload() rereads them. */
public final class GameProfiles {
    private static final HashMap<String, GameProfile> cache = new HashMap<>();
    private static Set<String> excluded;

    private GameProfiles() {
    }

    public static synchronized void reload(Context context) {
        cache.clear();
        excluded = GamePrefs.excluded(context);
    }

    public static synchronized GameProfile get(Context context, String pkg) {
        GameProfile p = cache.get(pkg);
        if (p == null) {
            p = GamePrefs.load(context, pkg);
            // A default profile for a package with nothing stored is cached too, so a later save
            // is seen only after reload.
            cache.put(pkg, p);
        }
        return p;
    }

    public static synchronized boolean isDisabled(Context context, String pkg) {
        if (excluded == null) excluded = GamePrefs.excluded(context);
        return excluded.contains(pkg);
    }
}
