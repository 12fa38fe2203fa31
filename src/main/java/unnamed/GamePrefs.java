/*
 * Keeps each game's texture and motion settings in one private preferences file, under "p:" plus
 * the package name, as the text form of GameProfile. Loading parses whatever is stored, so a
 * missing entry gives a default profile. Saving writes with apply() and then has GameProfiles
 * reload, so its cached profiles and excluded set are reread. The excluded games are a string set
 * under "excluded".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.selderel.optimize.core.ZyCore;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stores each game's texture and motion settings ({@link GameProfile}) in the preferences
 * "selderel_tex_game", one entry per package, and the games excluded from texture.
 */
public final class GamePrefs {
    public static final String PREFS = "selderel_tex_game";
    static final String EXCLUDED = "excluded";

    private GamePrefs() {
    }

    /** Makes sure the app core knows the app context before its state is read. */
    public static void ensureCore(Context context) {
        if (ZyCore.vxReason() == 4) ZyCore.start(context, null);
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static GameProfile load(Context context, String pkg) {
        return GameProfile.parse(prefs(context).getString("p:" + pkg, null));
    }

    public static void save(Context context, String pkg, GameProfile profile) {
        prefs(context).edit().putString("p:" + pkg, profile.serialize()).apply();
        // Reload comes after the write; apply() updates the in-memory preferences at once, so the
        // reread already sees the new value.
        GameProfiles.reload(context);
    }

    /** Whether texture is turned off for this game. */
    public static boolean isExcluded(Context context, String pkg) {
        return excluded(context).contains(pkg);
    }

    static Set<String> excluded(Context context) {
        Set<String> s = prefs(context).getStringSet(EXCLUDED, null);
        // Returns a new HashSet copy, so callers may change it without touching the set
        // SharedPreferences returned, which must not be modified; with nothing stored it returns
        // the immutable empty set.
        return s == null ? Collections.emptySet() : new HashSet<>(s);
    }
}
