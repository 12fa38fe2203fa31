/*
 * Builds a text script from the current sensitivity, macros, slots and display state, and keeps
 * the copy on the device in step with it. pushScript builds the text on the calling thread and
 * hands it to an ActionRunnable4 on the executor. writeScriptFile skips identical text by
 * comparing it with lastScript. restartShell, reached through stopNow, closes the shell session,
 * removes the file and clears lastScript, so the next push writes the file again. Callers update
 * the fields first, for example with updateDisplay, and then call pushScript.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

/**
 * The touch script: the sensitivity, the macros and the drag / stable-aim slots, written as one
 * text file to the device over the shell, where the touch helper (started from the app's APK by
 * ActionRunnable4 kind 8) reads it. While the overlays are inactive, hidden behind a full-screen
 * panel or released, the helper is stopped and the file removed.
 */
public final class ScriptWriter {
    /**
     * The one fixed device path that writeScriptFile writes and restartShell removes.
     */
    public static final String outputPath = "/data/local/tmp/selderel_touch.conf";
    /** Waits before a restart of a touch helper that exited, by attempt. */
    public static final long[] retryDelays = {1000L, 2000L, 5000L, 10000L, 30000L};

    public final Context context;
    public final ExecutorService executor;
    public final AccessManager adbConnection;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * An alias of handler, so both names post to the main looper.
     */
    public final Handler mainHandler = this.handler;
    /** Re-pushes the script when the access method changes. */
    public final Runnable connectionListener = this::pushScript;
    public SensitivityConfig config;
    /**
     * Each entry becomes one "macro" line through its toString.
     */
    public final ArrayList layers = new ArrayList();
    /**
     * Two drag slots. Index i goes with layerX[i] and layerY[i], so the three arrays must stay the
     * same length.
     */
    public final DragConfig[] overlayLayers = new DragConfig[2];
    public final float[] layerX = new float[2];
    public final float[] layerY = new float[2];
    /**
     * A third slot whose position is iconX and iconY. It is written after the two overlay layers.
     */
    public DragConfig overlay;
    public float iconX;
    public float iconY;
    public boolean active;
    public boolean hidden;
    public volatile boolean released;
    public volatile boolean running;
    /**
     * Stays -1 until updateDisplay is first called.
     */
    public int rotation = -1;
    public int displayWidth;
    public int displayHeight;
    public int physicalWidth;
    public int physicalHeight;
    /**
     * Counts stops; restartShell raises it by one each time.
     */
    public volatile int generation;
    public volatile ProbeSession shellSession;
    /**
     * The exact text last written. It is null when nothing is known to be on the device.
     */
    public volatile String lastScript;
    public String pendingScript;
    public long lastUpdateTime;
    /** Restart attempts since the last good run. */
    public int sequence;

    public ScriptWriter(Context context, ExecutorService executor, SensitivityConfig config, ArrayList macros) {
        this.context = context;
        this.executor = executor;
        this.config = config;
        this.layers.addAll(macros);
        this.adbConnection = AccessManager.getInstance(context);
        // The listener is registered for the writer's whole lifetime, so every change of access
        // method triggers a fresh pushScript.
        this.adbConnection.addListener(this.connectionListener);
    }

    public final void updateDisplay(int rotation, int width, int height, int physicalWidth, int physicalHeight) {
        this.rotation = rotation;
        this.displayWidth = width;
        this.displayHeight = height;
        this.physicalWidth = physicalWidth;
        this.physicalHeight = physicalHeight;
    }

    /** The script text, or null when nothing is to run. */
    public final String buildScript() {
        // Null means the helper should stop. This happens when the writer is released, inactive or
        // hidden.
        if (this.released || !this.active || this.hidden) return null;
        StringBuilder sb = new StringBuilder();
        // Locale.US keeps the numbers in a fixed format whatever the device language. For example,
        // rotation 1 on a 2400 by 1080 display starts with "display 1 2400 1080 ...".
        sb.append(String.format(Locale.US, "display %d %d %d %d %d\n", this.rotation,
                this.displayWidth, this.displayHeight, this.physicalWidth, this.physicalHeight));
        SensitivityConfig c = this.config;
        // The sensitivity line is written only in global mode. With the defaults and acceleration
        // off it reads "sensitivity 2 linear 1.40/1.40 1.40/1.40 1.40/1.40 1.40/1.40".
        if (c != null && c.global) {
            sb.append("sensitivity ").append(c.zone).append(c.acceleration ? " accel" : " linear");
            for (int i = 0; i < c.xValues.length; i++) {
                // xValues and yValues are read with the same index, so both arrays must be the
                // same length. SensitivityConfig keeps both at 4.
                sb.append(String.format(Locale.US, " %.2f/%.2f", c.xValues[i], c.yValues[i]));
            }
            sb.append('\n');
        }
        for (Object macro : this.layers) sb.append("macro ").append(macro).append('\n');
        // Slots are written in a fixed order: overlayLayers[0], then overlayLayers[1], then
        // overlay.
        for (int i = 0; i < this.overlayLayers.length; i++) appendSlot(sb, this.overlayLayers[i], this.layerX[i], this.layerY[i]);
        appendSlot(sb, this.overlay, this.iconX, this.iconY);
        return sb.toString();
    }

    static void appendSlot(StringBuilder sb, DragConfig d, float x, float y) {
        // Null and disabled slots write nothing, so they add no line at all.
        if (d == null || !d.enabled) return;
        sb.append(String.format(Locale.US, "slot %d %.1f %.1f %d %d %d\n", d.slot, x, y, d.strength, d.size, d.delay));
    }

    /**
     * Hands the current script to the executor (ActionRunnable4 kind 8), which writes it and
     * starts the touch helper while the overlays are active, or stops the helper otherwise.
     */
    public final void pushScript() {
        if (this.released) return;
        String script = buildScript();
        // A null script becomes an empty array, and the last argument tells the task whether to
        // run or to stop.
        String[] content = script == null ? new String[0] : script.split("\n");
        // A shut-down executor rejects the task, and the push is then silently dropped.
        try {
            this.executor.execute(new ActionRunnable4(8, this, content, script != null));
        } catch (java.util.concurrent.RejectedExecutionException ignored) {
        }
    }

    /** Writes the script file when it changed; false when the write failed. Off the main thread. */
    public final boolean writeScriptFile(String[] content) {
        // Every built line ended in a newline, and split drops the trailing empty piece. Adding
        // one newline back makes the text equal to what buildScript returned, so the lastScript
        // comparison works.
        String script = String.join("\n", content) + "\n";
        // Unchanged text costs no shell call and counts as success.
        if (script.equals(this.lastScript)) return true;
        // Using '%s' as the printf format writes the quoted text as it is, so any % or backslash
        // in it is not treated as printf syntax.
        CodeLabel r = this.adbConnection.executeCommand("printf '%s' " + ShellStreams.quote(script) + " > " + outputPath);
        // On failure lastScript stays as it was, so the next call does not skip the write.
        if (r.code != 0) return false;
        this.lastScript = script;
        this.lastUpdateTime = android.os.SystemClock.uptimeMillis();
        return true;
    }

    /** Stops the touch helper and removes its script (the overlays went inactive). */
    public final synchronized void restartShell() {
        this.generation++;
        ProbeSession session = this.shellSession;
        this.shellSession = null;
        if (session != null) session.close();
        // The rm is only issued when a helper ran or a file may have been written.
        if (this.running || this.lastScript != null) this.adbConnection.executeCommand("rm -f " + outputPath);
        this.running = false;
        // Cleared so the next writeScriptFile cannot skip its write as a repeat.
        this.lastScript = null;
    }

    /** The installed APK of a package ("pm path"), or null. */
    public static String getApkPath(AccessManager access, String packageName) {
        CodeLabel r = access.executeCommand("pm path " + packageName);
        if (r.code != 0 || r.label == null) return null;
        // A line ending in base.apk is preferred. substring(8) strips the 8-character "package:"
        // prefix, so "package:/a/base.apk" gives "/a/base.apk".
        for (String line : r.label.split("\n")) {
            line = line.trim();
            if (line.startsWith("package:") && line.endsWith("base.apk")) return line.substring(8);
        }
        // With no base.apk line, the first listed path is used. Output without the prefix gives
        // null.
        String first = r.label.trim();
        return first.startsWith("package:") ? first.substring(8).split("\n")[0].trim() : null;
    }

    /** Removes the script and stops the helper; called off the main thread as the session ends. */
    public final void stopNow() {
        restartShell();
    }
}
