package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

/**
 * The touch script: the sensitivity, the macros and the drag / stable-aim slots, written as one
 * text file to the device over the authorised shell, where the touch helper reads it. While the
 * overlays are inactive, hidden behind a full-screen panel or stopped, the file is removed.
 */
public final class ScriptWriter {
    public static final String PATH = "/data/local/tmp/selderel_touch.conf";

    public final Context context;
    public final ExecutorService executor;
    public final AccessManager adbConnection;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler mainHandler = this.handler;
    /** Re-pushes the script when the access method changes. */
    public final Runnable connectionListener = this::pushScript;
    public SensitivityConfig config;
    public final ArrayList layers = new ArrayList();
    public final DragConfig[] overlayLayers = new DragConfig[2];
    public final float[] layerX = new float[2];
    public final float[] layerY = new float[2];
    public DragConfig overlay;
    public float iconX;
    public float iconY;
    public boolean active;
    public boolean hidden;
    public volatile boolean stopped;
    public boolean running;
    public int rotation = -1;
    public int displayWidth;
    public int displayHeight;
    public int physicalWidth;
    public int physicalHeight;
    public int generation;
    public Object shellSession;
    public String lastScript;

    public ScriptWriter(Context context, ExecutorService executor, SensitivityConfig config, ArrayList macros) {
        this.context = context;
        this.executor = executor;
        this.config = config;
        this.layers.addAll(macros);
        this.adbConnection = AccessManager.getInstance(context);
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
        if (this.stopped || !this.active || this.hidden) return null;
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(Locale.US, "display %d %d %d %d %d\n", this.rotation,
                this.displayWidth, this.displayHeight, this.physicalWidth, this.physicalHeight));
        SensitivityConfig c = this.config;
        if (c != null && c.global) {
            sb.append("sensitivity ").append(c.zone).append(c.acceleration ? " accel" : " linear");
            for (int i = 0; i < c.xValues.length; i++) {
                sb.append(String.format(Locale.US, " %.2f/%.2f", c.xValues[i], c.yValues[i]));
            }
            sb.append('\n');
        }
        for (Object macro : this.layers) sb.append("macro ").append(macro).append('\n');
        for (int i = 0; i < this.overlayLayers.length; i++) appendSlot(sb, this.overlayLayers[i], this.layerX[i], this.layerY[i]);
        appendSlot(sb, this.overlay, this.iconX, this.iconY);
        return sb.toString();
    }

    static void appendSlot(StringBuilder sb, DragConfig d, float x, float y) {
        if (d == null || !d.enabled) return;
        sb.append(String.format(Locale.US, "slot %d %.1f %.1f %d %d %d\n", d.slot, x, y, d.strength, d.size, d.delay));
    }

    /** Writes the current script (or removes it) on the executor, when it changed. */
    public final void pushScript() {
        if (this.stopped) return;
        final String script = buildScript();
        final int gen = ++this.generation;
        try {
            this.executor.execute(() -> {
                if (gen != this.generation || this.stopped) return;
                String last = this.lastScript;
                if (script == null ? last == null : script.equals(last)) return;
                if (this.adbConnection.getActiveMethod() == null) return;
                CodeLabel r = script == null
                        ? this.adbConnection.executeCommand("rm -f " + PATH)
                        : this.adbConnection.executeCommand("printf '%s' " + ShellStreams.quote(script) + " > " + PATH);
                if (r.code == 0) {
                    this.lastScript = script;
                    this.running = script != null;
                }
            });
        } catch (java.util.concurrent.RejectedExecutionException ignored) {
        }
    }

    /** Removes the script; called off the main thread as the session ends. */
    public final void stopNow() {
        if (this.lastScript != null || this.running) {
            this.adbConnection.executeCommand("rm -f " + PATH);
        }
        this.lastScript = null;
        this.running = false;
    }
}
