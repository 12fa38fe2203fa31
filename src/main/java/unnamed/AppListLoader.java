/*
 * Process-wide singleton that keeps the game library in memory and in SharedPreferences. The
 * constructor reads the newline-joined list and the current id. add, remove, toggle, select and
 * submit each change the list in memory, call save, then notifyChanged. save and notifyChanged are
 * skipped when nothing changed. When the current game goes away, the most recently added game that
 * remains becomes current. Listeners in listeners are told before those in islandList.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The user's game library: the package names added on the home screen, oldest first, and the
 * current (hero) game. Saved in prefs "selderel_library".
 */
public final class AppListLoader {
    /**
     * The games list is stored as one string with package names separated by "\n"; save and the
     * constructor must agree on that separator.
     */
    public static final String PREFS = "selderel_library";
    public static final String KEY_GAMES = "games";
    public static final String KEY_CURRENT = "current";

    /**
     * Created on first getInstance and kept for the life of the process.
     */
    private static AppListLoader instance;

    /**
     * The application context, so the singleton holds no Activity.
     */
    public final Context context;
    /** Added package names, oldest first. */
    public final ArrayList<String> games = new ArrayList<>();
    /**
     * Null only when the library is empty; otherwise one of games.
     */
    public String currentId;
    /** The home screen and other library views. */
    public final ArrayList<IslandListener> listeners = new ArrayList<>();
    /** The open island pickers. */
    public final ArrayList<IslandListener> islandList = new ArrayList<>();

    private AppListLoader(Context context) {
        this.context = context.getApplicationContext();
        SharedPreferences prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_GAMES, "");
        // An empty or missing value splits into a single "", which the empty check skips.
        for (String pkg : saved.split("\n")) {
            // Drops duplicates, so each package is listed once and order is first appearance.
            if (!pkg.isEmpty() && !games.contains(pkg)) games.add(pkg);
        }
        currentId = prefs.getString(KEY_CURRENT, null);
        // A stored current id that is no longer in the list is discarded.
        if (currentId != null && !games.contains(currentId)) currentId = null;
        // Fallback is the newest game. Example: saved "a\nb\nc" with no current gives current "c".
        if (currentId == null && !games.isEmpty()) currentId = games.get(games.size() - 1);
    }

    /**
     * Synchronized lazy creation; only the first caller's context is used.
     */
    public static synchronized AppListLoader getInstance(Context context) {
        if (instance == null) instance = new AppListLoader(context);
        return instance;
    }

    /**
     * obtain, of and loadFor all return the same instance as getInstance.
     */
    public static AppListLoader obtain(Context context) {
        return getInstance(context);
    }

    public static AppListLoader of(Context context) {
        return getInstance(context);
    }

    public static AppListLoader loadFor(Context context) {
        return getInstance(context);
    }

    public boolean contains(String pkg) {
        return games.contains(pkg);
    }

    /** Adds the game and makes it the current one. */
    public void add(String pkg) {
        // Adding a game already in the list changes nothing and notifies no one.
        if (games.contains(pkg)) return;
        games.add(pkg);
        currentId = pkg;
        save();
        notifyChanged(true);
    }

    public void remove(String pkg) {
        if (!games.remove(pkg)) return;
        // Removing the current game promotes the last remaining one. Example: games [a, b, c],
        // current b, remove b gives current c; removing the only game leaves null.
        if (pkg.equals(currentId)) currentId = games.isEmpty() ? null : games.get(games.size() - 1);
        save();
        notifyChanged(false);
    }

    /** Adds the game when absent, removes it otherwise; returns whether it is now in the library. */
    public boolean toggle(String pkg) {
        // Goes through add or remove, so the save and notify happen there.
        if (games.contains(pkg)) {
            remove(pkg);
            return false;
        }
        add(pkg);
        return true;
    }

    /** Makes an added game the current one. */
    public void select(String pkg) {
        // Selecting an absent game or the current one is a no-op without save or notify.
        if (!games.contains(pkg) || pkg.equals(currentId)) return;
        currentId = pkg;
        save();
        notifyChanged(true);
    }

    /** Drops the added games that are no longer installed, once the installed apps are known. */
    public void submit(List<AppEntry> installed) {
        // A null or empty list is ignored, so a result with no apps never wipes the library.
        if (installed == null || installed.isEmpty()) return;
        HashSet<String> present = new HashSet<>();
        for (AppEntry e : installed) present.add(e.packageName);
        boolean changed = false;
        // Iterates a copy because games is modified inside the loop.
        for (String pkg : new ArrayList<>(games)) {
            if (!present.contains(pkg)) {
                games.remove(pkg);
                changed = true;
            }
        }
        // Skips saving and notifying when every game is still installed.
        if (!changed) return;
        // Same newest-remaining fallback as remove, for when the current game was uninstalled.
        if (currentId != null && !games.contains(currentId)) {
            currentId = games.isEmpty() ? null : games.get(games.size() - 1);
        }
        save();
        notifyChanged(false);
    }

    public void save() {
        // apply writes in the background. A null currentId clears the key, which the constructor
        // reads back as null.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_GAMES, String.join("\n", games))
                .putString(KEY_CURRENT, currentId)
                .apply();
    }

    public void notifyChanged(boolean added) {
        // Each list is copied first, so a listener may register or unregister from inside
        // onLibraryChanged.
        for (IslandListener l : new ArrayList<>(listeners)) l.onLibraryChanged(added);
        for (IslandListener l : new ArrayList<>(islandList)) l.onLibraryChanged(added);
    }
}
