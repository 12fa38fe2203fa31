/*
 * Process-wide singleton that loads the launchable apps and their icons on one background thread
 * and publishes results on the main thread. load queries once and queues callers until the result
 * arrives. refresh re-queries on the caller's thread. Both replace apps and run listeners.
 * loadIcon renders an icon into a fixed-size bitmap, caches it by package, and records its average
 * colour. All bookkeeping apart from the volatile apps field is written on the main thread.
 */
package unnamed;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.LruCache;

import com.selderel.optimize.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The installed launchable apps (queried from the PackageManager on a background thread), their
 * icons and icon colours. Listeners run on the main thread after each (re)load.
 */
public final class AppRepository {
    /** Edge of a loaded icon bitmap, in pixels. */
    public static final int ICON_SIZE = 192;

    /**
     * Created on first get and kept for the life of the process.
     */
    private static AppRepository instance;

    public final Context context;
    /**
     * A single thread, so list queries and icon loads run strictly in submission order; an icon
     * load queued behind a list query waits for it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Run after every completed load and refresh, never on a cache hit.
     */
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    /** Loaded icons by package name. */
    public final LruCache<String, Bitmap> cache = new LruCache<>(64);
    /** Average colour of each loaded icon, by package name. */
    public final HashMap<String, Integer> colors = new HashMap<>();
    /**
     * Returned by averageColor when an icon has no opaque sample.
     */
    public final int defaultColor;
    /**
     * Volatile because it is replaced on the main thread but read from other threads through query
     * and find. Each value is a whole list that is swapped in, never changed in place.
     */
    public volatile List<AppEntry> apps = Collections.emptyList();
    /**
     * Once true it stays true, so later load calls only post their callback.
     */
    public boolean loaded;
    /**
     * True while a first query is in flight; further load calls only queue their callbacks.
     */
    public boolean loading;
    /** True after the first load: later resumes refresh the list (DataRefreshTask). */
    public boolean refreshEnabled;
    public boolean refreshing;
    /**
     * Callbacks waiting for the first load, run in the order they were added.
     */
    private final ArrayList<Runnable> pendingLoads = new ArrayList<>();

    /**
     * Stores the application context and resolves the fallback colour once.
     */
    private AppRepository(Context context) {
        this.context = context.getApplicationContext();
        this.defaultColor = this.context.getColor(R.color.zy_accent);
    }

    /**
     * Synchronized lazy creation; only the first caller's context is kept.
     */
    public static synchronized AppRepository get(Context context) {
        if (instance == null) instance = new AppRepository(context);
        return instance;
    }

    /**
     * Alias of get.
     */
    public static AppRepository getInstance(Context context) {
        return get(context);
    }

    /** The apps as last loaded. */
    public static List<AppEntry> query(Context context) {
        // Returns whatever list is current, which is empty before the first load finishes.
        return get(context).apps;
    }

    /** Runs {@code onLoaded} on the main thread once the apps are loaded, loading them if needed. */
    public void load(Runnable onLoaded) {
        // Even when loaded, the callback is posted rather than run inline, so it always runs on
        // the main thread after the caller returns.
        if (loaded) {
            if (onLoaded != null) mainHandler.post(onLoaded);
            return;
        }
        // loading and pendingLoads are read and written without a lock, as the main-thread publish
        // step also does, so load is meant to be called from the main thread.
        if (onLoaded != null) pendingLoads.add(onLoaded);
        // A second caller during a load only adds its callback, so one query serves them all.
        if (loading) return;
        loading = true;
        executor.execute(() -> {
            List<AppEntry> result = queryApps(context);
            // Publishing on the main thread keeps the flags and callbacks on the thread that reads
            // them.
            mainHandler.post(() -> {
                apps = result;
                loaded = true;
                loading = false;
                refreshEnabled = true;
                // Copy then clear: a callback that calls load again sees loaded true and is
                // posted, not added to the list being run.
                ArrayList<Runnable> done = new ArrayList<>(pendingLoads);
                pendingLoads.clear();
                // Waiting callbacks run before the general listeners.
                for (Runnable r : done) r.run();
                notifyListeners();
            });
        });
    }

    /** Runs task on the main thread once the apps are loaded (the game space's card load reads and binds them). */
    public void execute(Runnable task) {
        // Alias of load with a callback.
        load(task);
    }

    /** Reloads the list on the calling (background) thread and publishes it on the main thread. */
    public void refresh() {
        // Blocks the calling thread for the whole PackageManager and usage-stats query, so it must
        // not run on the main thread. It does not touch loading or pendingLoads.
        List<AppEntry> result = queryApps(context);
        // Sets refreshing back to false once the new list is published.
        mainHandler.post(() -> {
            apps = result;
            loaded = true;
            refreshing = false;
            notifyListeners();
        });
    }

    public void notifyListeners() {
        for (Runnable r : new ArrayList<>(listeners)) r.run();
    }

    /**
     * Null packageName, or a package not in the current list, gives null.
     */
    public AppEntry find(String packageName) {
        if (packageName == null) return null;
        // Linear scan of the current snapshot.
        for (AppEntry e : apps) {
            if (e.packageName.equals(packageName)) return e;
        }
        return null;
    }

    /** Loads the entry's icon off the main thread and hands it (or null) to callback on the main thread. */
    public void loadIcon(AppEntry entry, Consumer<Bitmap> callback) {
        // A hit calls back at once on the caller's thread; a miss calls back later on the main
        // thread. The cache holds up to 64 bitmaps by count; at 192×192 ARGB (147,456 bytes each)
        // that is about 9.4 MB. Colours stay in colors even after their bitmap is evicted.
        Bitmap cached = cache.get(entry.packageName);
        if (cached != null) {
            callback.accept(cached);
            return;
        }
        // Queued on the same single thread as list loads.
        executor.execute(() -> {
            Bitmap bitmap = loadIconBitmap(entry.packageName);
            // The cache and colour map are written only on the main thread.
            mainHandler.post(() -> {
                if (bitmap != null) {
                    // A null bitmap is neither cached nor coloured, so the next call for that
                    // package tries again; the callback still receives null.
                    cache.put(entry.packageName, bitmap);
                    colors.put(entry.packageName, averageColor(bitmap));
                }
                callback.accept(bitmap);
            });
        });
    }

    /**
     * Returns null for an uninstalled package or any runtime failure while drawing.
     */
    public Bitmap loadIconBitmap(String packageName) {
        try {
            Drawable d = context.getPackageManager().getApplicationIcon(packageName);
            Bitmap bitmap = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The drawable is stretched to the full square, whatever its own size.
            d.setBounds(0, 0, ICON_SIZE, ICON_SIZE);
            d.draw(canvas);
            return bitmap;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // A missing package and a drawing error both end up here.
            return null;
        }
    }

    /** Mean colour of the opaque pixels, sampled on an 8-pixel grid; defaultColor when none is opaque. */
    public int averageColor(Bitmap bitmap) {
        // Sums are long; with 8-bit channels and at most 576 samples they cannot overflow.
        long r = 0, g = 0, b = 0, n = 0;
        // Samples every 8th pixel on each axis: a 192-pixel icon gives 24 × 24 = 576 samples.
        for (int y = 0; y < bitmap.getHeight(); y += 8) {
            for (int x = 0; x < bitmap.getWidth(); x += 8) {
                int c = bitmap.getPixel(x, y);
                // Samples with alpha below 128 are skipped, so transparent corners do not pull the
                // mean towards black.
                if ((c >>> 24) < 128) continue;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
                n++;
            }
        }
        // With no opaque sample, the theme accent stands in.
        if (n == 0) return defaultColor;
        // Integer division floors each channel. Example: opaque samples (255,0,0) and (0,0,255)
        // give 127, 0, 127, which is 0xff7f007f.
        return 0xff000000 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    /** The launchable apps other than this one, sorted by label. */
    public static List<AppEntry> queryApps(Context context) {
        // Runs on whatever thread calls it and can be slow; load and refresh call it off the main
        // thread.
        PackageManager pm = context.getPackageManager();
        // Only activities the launcher would show are listed.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        Map<String, Long> lastUsed = lastUsedTimes(context);
        HashMap<String, AppEntry> byPackage = new HashMap<>();
        for (ResolveInfo info : infos) {
            ApplicationInfo ai = info.activityInfo.applicationInfo;
            String pkg = ai.packageName;
            // Skips this app itself, and keeps only the first launcher activity of a package that
            // has several.
            if (pkg.equals(context.getPackageName()) || byPackage.containsKey(pkg)) continue;
            CharSequence label = info.loadLabel(pm);
            // Counts as a game through either the category or the flag.
            boolean game = ai.category == ApplicationInfo.CATEGORY_GAME
                    || (ai.flags & ApplicationInfo.FLAG_IS_GAME) != 0;
            // Apps not used in the past week, or with no usage access, get an empty time label.
            Long used = lastUsed.get(pkg);
            // A last-use time of 0 or less is treated as unknown and also gives "".
            String time = used == null || used <= 0 ? ""
                    : DateUtils.getRelativeTimeSpanString(used, System.currentTimeMillis(),
                            DateUtils.MINUTE_IN_MILLIS).toString();
            byPackage.put(pkg, new AppEntry(pkg, label == null ? pkg : label.toString(), time, game));
        }
        // HashMap values come out in no fixed order; the sort below fixes it.
        ArrayList<AppEntry> list = new ArrayList<>(byPackage.values());
        // Sorts on labels lowercased with Locale.ROOT, so the order does not change with the
        // device language.
        list.sort((a, b) -> a.label.toLowerCase(Locale.ROOT).compareTo(b.label.toLowerCase(Locale.ROOT)));
        return list;
    }

    /** Last use of each package over the past week; empty without usage access. */
    public static Map<String, Long> lastUsedTimes(Context context) {
        // Starts empty and is returned empty on any failure.
        HashMap<String, Long> result = new HashMap<>();
        try {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            // No usage-stats service gives no times.
            if (usm == null) return result;
            long now = System.currentTimeMillis();
            // Daily buckets over the last seven days, so one package can appear several times.
            List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                    now - 7 * DateUtils.DAY_IN_MILLIS, now);
            if (stats == null) return result;
            for (UsageStats s : stats) {
                // Keeps the latest last-used time among a package's buckets.
                Long prev = result.get(s.getPackageName());
                if (prev == null || s.getLastTimeUsed() > prev) result.put(s.getPackageName(), s.getLastTimeUsed());
            }
        } catch (RuntimeException e) {
            // No usage access: no times.
        }
        return result;
    }
}
