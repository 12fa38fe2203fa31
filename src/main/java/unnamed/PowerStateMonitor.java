/*
 * Sampling runs on one HandlerThread, created on the first start2. Each start2 bumps generation
 * and posts a runnable that reschedules itself only while its generation is current, so a restart
 * or a stop ends the older loop without removing callbacks. sample() fills four slots from the
 * load reader, the GPU nodes, the memory info and an FpsMonitor made on first use, then passes the
 * array to the listener that matches callback's type.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;

/**
 * Samples device stats once a second on its own thread and hands each sample {cpu %, gpu %,
 * ram %, fps} (-1 where unknown or not enabled) to a {@link PresenterCallback}. start2 takes
 * which stats to read: 0 CPU, 1 GPU, 2 RAM, 5 FPS.
 */
public final class PowerStateMonitor {
    public final Context context;
    public final String tag;
    public final Object callback;
    /**
     * Indexed by stat id; sample() reads only indexes 0, 1, 2 and 5.
     */
    public boolean[] enabled = new boolean[7];
    /**
     * Bumped by every start2 and stop; a posted loop keeps running only while the value it
     * captured still matches.
     */
    public int generation;
    /** The shell session that streams the monitored values, kept for the current generation. */
    public volatile ProbeSession monitorProcess;
    /** Handler of the thread that closes stale sessions; null when none runs. */
    public Handler monitorHandler;
    /*
     * Parse state of a streamed shell session, read one line at a time by WindowInsetsPadder.onLine:
     * lastEvent 0 between blocks, 1 in a frame-stamp block, 2 in a message block.
     */
    public int lastEvent;
    public final StringBuilder messageBuilder = new StringBuilder();
    public long lastRecordTime = -1L;
    public long lastTimestamp;
    /** The latest FPS, -1 when unknown. */
    public int powerSaveState = -1;
    public boolean sendPending;
    public long lastBatteryTime = -1L;
    public long lastScreenTime;
    /** The latest CPU %, -1 when unknown. */
    public int batteryState = -1;
    /** The latest GPU %, -1 when unknown. */
    public int plugState = -1;
    public final long[] history = new long[256];
    public int batchSize;
    public int cachedState;
    /** FPS reads that failed in a row. */
    public int lastLevel;
    public int startCount;
    public FpsMonitor cacheStore;
    public final Handler mainHandler = new Handler(android.os.Looper.getMainLooper());
    public static final java.util.regex.Pattern NUMBER_PATTERN = java.util.regex.Pattern.compile("\\d+");
    private HandlerThread thread;
    private Handler handler;
    private final LoadReader load = new LoadReader();
    private FpsMonitor fps;

    public PowerStateMonitor(Context context, String tag, Object callback) {
        // Keeps the application context when there is one, so the monitor does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.tag = tag;
        this.callback = callback;
    }

    public final synchronized void start2(boolean[] flags) {
        // Cloned, so later changes to the caller's array do not change what is sampled.
        enabled = flags.clone();
        // The thread is made once and reused by later start2 calls until stop.
        if (thread == null) {
            thread = new HandlerThread("selderel-stats");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        final int gen = ++generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A loop from an earlier start2, or one stopped in the meantime, ends here.
                if (gen != generation) return;
                sample();
                // Checked again after sampling, because stop or a new start2 may have run while
                // sample() was working.
                if (gen == generation && handler != null) handler.postDelayed(this, 1000L);
            }
        });
    }

    public final synchronized void stop() {
        // Bumping first makes any loop still queued exit on its next check.
        generation++;
        // quitSafely lets messages already due finish but drops delayed ones, so a pending 1 s
        // repost never runs.
        if (thread != null) thread.quitSafely();
        thread = null;
        handler = null;
    }

    void sample() {
        // -1 marks a slot as unknown or not enabled; slot 3 holds FPS, although its flag is at
        // index 5.
        int[] v = {-1, -1, -1, -1};
        if (enabled[0]) {
            float l = load.readLoad();
            // The load is scaled by 100 and rounded, so 0.37 becomes 37.
            if (!Float.isNaN(l)) v[0] = Math.round(l * 100f);
        }
        if (enabled[1]) v[1] = gpuBusy();
        if (enabled[2]) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(mi);
                // Used share of RAM; for example, 8000 MB total with 2000 MB available gives 75. A
                // total of 0 leaves the slot at -1 instead of dividing by zero.
                if (mi.totalMem > 0) v[2] = Math.round((mi.totalMem - mi.availMem) * 100f / mi.totalMem);
            }
        }
        if (enabled[5]) {
            // Created lazily on the sampling thread and then reused; cacheStore points at the same
            // monitor for other readers.
            if (fps == null) fps = new FpsMonitor(context, tag);
            cacheStore = fps;
            int f = fps.measureFps();
            // A negative reading leaves FPS unknown.
            if (f >= 0) v[3] = f;
        }
        // A callback of any other type gets no sample.
        if (callback instanceof PresenterCallback) ((PresenterCallback) callback).onSample(v);
        else if (callback instanceof MultiTargetListener) ((MultiTargetListener) callback).onStats(v);
    }

    /** GPU busy percent from the Adreno or Mali sysfs nodes, -1 when none is readable. */
    static int gpuBusy() {
        String[] paths = {"/sys/class/kgsl/kgsl-3d0/gpu_busy_percentage", "/sys/kernel/gpu/gpu_busy"};
        // The paths are tried in order, and the first one that gives a value from 0 to 100 wins.
        for (String p : paths) {
            String s = CleanerPresenter.readFirstLine(new File(p));
            if (s == null) continue;
            try {
                // Strips a percent sign and keeps the first token, so "42 %" and "42 100" both
                // give 42.
                int v = Integer.parseInt(s.replace("%", "").trim().split("\\s+")[0]);
                // Out-of-range values fall through to the next path.
                if (v >= 0 && v <= 100) return v;
            } catch (NumberFormatException ignored) {
            }
        }
        return -1;
    }
}
