/*
 * Each instance makes one measurement pass on the thread that runs it and posts the result to the
 * fragment's mainHandler, where the views are changed. The static gauges give the used share as a
 * fraction; cpuLoad alone gives -1 when /proc/stat, parsed by readCpu, can't be read. cpuLoad
 * sleeps 120 ms, so every kind but 0 blocks its thread and belongs off the main thread, which is
 * why ProfileTicker runs kind 1 on backgroundExecutor.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import com.selderel.optimize.core.ZyCore;

import java.io.File;
import java.util.Locale;

/**
 * Background work of the profile screen. Kind 0: ping the server; UiTask 9 shows the time and
 * host. Kind 1: the RAM, storage and CPU figures. Kind 2: the device score (100 minus the mean
 * load of the three), which ActionRunnable2 9 counts up on the score bar.
 */
public final class ProfileLoader implements Runnable {
    public final ProfileFragment fragment;
    public final Context context;
    public final int kind;

    public ProfileLoader(ProfileFragment fragment, Context context, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // elapsedRealtime is monotonic, so a wall-clock change can't skew the ping time; a
                // failed ping sends -1 instead of a duration.
                long start = SystemClock.elapsedRealtime();
                boolean ok = ZyCore.ping();
                long ms = ok ? SystemClock.elapsedRealtime() - start : -1L;
                String host = ZyCore.host();
                fragment.mainHandler.post(new UiTask(fragment, host, (int) ms, 9));
                return;
            }
            case 1: {
                float ram = ramUsed(context);
                float storage = storageUsed();
                float cpu = cpuLoad();
                fragment.mainHandler.post(() -> {
                    // The fragment may have lost its view by the time this runs on the main
                    // thread, so nothing is updated then.
                    if (fragment.getView() == null) return;
                    fragment.ramValueView.setText(percent(ram));
                    fragment.storageValueView.setText(percent(storage));
                    // An unreadable CPU shows a dash, and its bar below is fed 0 instead of -1.
                    fragment.cpuValueView.setText(cpu < 0f ? "–" : percent(cpu));
                    // Each bar's returned fraction is stored and passed back in on the next
                    // update.
                    fragment.lastRamFraction = ProfileFragment.applyFraction(fragment.ramBar, ram, fragment.lastRamFraction);
                    fragment.lastStorageFraction = ProfileFragment.applyFraction(fragment.storageBar, storage, fragment.lastStorageFraction);
                    fragment.lastCpuFraction = ProfileFragment.applyFraction(fragment.cpuBar, Math.max(0f, cpu), fragment.lastCpuFraction);
                });
                return;
            }
            default: {
                // Unreadable CPU counts as no load: RAM 0.6, storage 0.3 and CPU -1 give 0.3, so
                // the score is round(100 × 0.7) = 70.
                float load = (ramUsed(context) + storageUsed() + Math.max(0f, cpuLoad())) / 3f;
                int score = Math.round(100f * (1f - Math.max(0f, Math.min(1f, load))));
                fragment.mainHandler.post(new ActionRunnable2(score, 9, fragment));
                return;
            }
        }
    }

    public static String percent(float fraction) {
        // Clamps before rounding, so 0.456 gives 46% and 1.2 gives 100%; Locale.US keeps the
        // digits ASCII.
        return String.format(Locale.US, "%d%%", Math.round(100f * Math.max(0f, Math.min(1f, fraction))));
    }

    /** Share of the device's RAM in use. */
    public static float ramUsed(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return 0f;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Guards the division; 3 GB free of 8 GB gives 1 - 0.375 = 0.625.
        if (info.totalMem <= 0) return 0f;
        return 1f - (float) info.availMem / info.totalMem;
    }

    /** Share of the data partition in use. */
    public static float storageUsed() {
        try {
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            long total = fs.getTotalBytes();
            return total <= 0 ? 0f : 1f - (float) fs.getAvailableBytes() / total;
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    /** CPU load over 120 ms from /proc/stat; -1 where the file can't be read. */
    public static float cpuLoad() {
        long[] a = readCpu();
        if (a == null) return -1f;
        // The counters only grow, so load comes from the change between two reads; 100 ticks of
        // which 25 are idle gives 0.75.
        SystemClock.sleep(120L);
        long[] b = readCpu();
        if (b == null) return -1f;
        long total = b[0] - a[0];
        long idle = b[1] - a[1];
        return total <= 0 ? -1f : 1f - (float) idle / total;
    }

    /** {total, idle} jiffies of the first "cpu" line. */
    public static long[] readCpu() {
        String line = CleanerPresenter.readFirstLine(new File("/proc/stat"));
        if (line == null || !line.startsWith("cpu")) return null;
        try {
            // Column 0 is the label and every later column adds to total; idle is column 4 plus
            // column 5, iowait, when present.
            String[] parts = line.trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < parts.length; i++) total += Long.parseLong(parts[i]);
            long idle = Long.parseLong(parts[4]) + (parts.length > 5 ? Long.parseLong(parts[5]) : 0);
            return new long[] {total, idle};
        } catch (RuntimeException e) {
            return null;
        }
    }
}
