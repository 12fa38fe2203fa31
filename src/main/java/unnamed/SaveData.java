/*
 * Drives an output-mix Equalizer from the saved sound settings of one package. Changes arrive from
 * the access manager's listener, the audio device callback and the load and save methods, and each
 * path ends in refresh. refresh decides whether the effect should run, then either applies the
 * settings or releases the effect. Edits wait in pendingData until save moves them into current
 * and the prefs; load replaces current only when no edit is dirty.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The game's sound profile (pref "selderel_sound", per game): while the overlays are active, the
 * game's switch is on (pref "on:" + key) and an access method is up, the sound panel's settings
 * (pref "eq:" + key, see SlotData) are applied to the output-mix Equalizer; they are undone when
 * the switch goes off or the session ends. State: 0 off, 1 applying, 2 applied, 5 failed.
 */
public final class SaveData {
    public final Context context;
    public final ExecutorService executor;
    public final String packageName;
    public final SharedPreferences prefs;
    public final AccessManager adbConnection;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AudioManager audioManager;
    /**
     * Counts refresh calls that reached the applying path; this class only ever increments it.
     */
    public final AtomicInteger holding = new AtomicInteger();
    /**
     * A single Runnable instance, so the reference registered with the access manager is the same
     * one that scheduleLoad posts.
     */
    public final Runnable listener = this::refresh;
    /**
     * Registered on the main-thread handler, so refresh runs there whenever an output device is
     * added or removed.
     */
    public final AudioDeviceCallback deviceCallback = new AudioDeviceCallback() {
        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] added) {
            refresh();
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removed) {
            refresh();
        }
    };
    public boolean active;
    public boolean connected;
    /**
     * While true, refresh returns at once and leaves the effect as it is.
     */
    public volatile boolean released;
    public volatile boolean applied;
    public volatile int state;
    /**
     * Null whenever the profile is not applied; releaseEffect clears it before releasing.
     */
    public Equalizer effect;
    public int appliedPreset;
    public Object session;
    public Object pending;
    public Object pendingTask;
    /** The game's key of the "on:" and "eq:" prefs. */
    public final String currentKey;
    public final PrefsStore slotStore;
    public final Runnable saveRunnable = new SoundTask(this, 7);
    public SlotData current = new SlotData();
    public SlotData pendingData;
    public EqualizerView attachedView;
    public String appLabel;
    public boolean enabled;
    public boolean initialized;
    public boolean dirty;
    public boolean pendingSave;
    public boolean saveQueued;
    public boolean held;
    public long lastSaveTime;
    public int retryCount;
    public char pendingChar;

    public SaveData(Context context, ExecutorService executor, String packageName) {
        this.context = context;
        this.executor = executor;
        this.packageName = packageName;
        this.prefs = context.getSharedPreferences("selderel_sound", Context.MODE_PRIVATE);
        this.currentKey = packageName;
        this.slotStore = new PrefsStore(this.prefs);
        // A null package name forces the switch off instead of reading a key built from "null".
        this.enabled = packageName != null && this.prefs.getBoolean("on:" + packageName, false);
        this.current = SlotData.parse(this.prefs.getString("eq:" + packageName, null));
        this.adbConnection = AccessManager.getInstance(context);
        // After this registration, access changes can trigger refresh even though the constructor
        // has not finished.
        this.adbConnection.addListener(this.listener);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // getSystemService may return null, so the callback is registered only when a manager
        // exists; headsetConnected makes the same check.
        if (this.audioManager != null) {
            this.audioManager.registerAudioDeviceCallback(this.deviceCallback, this.handler);
        }
    }

    public final int getState() {
        return this.state;
    }

    /** True when a headset (wired, USB or Bluetooth) is an output. */
    public final boolean headsetConnected() {
        if (this.audioManager == null) return false;
        for (AudioDeviceInfo d : this.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int t = d.getType();
            if (t == AudioDeviceInfo.TYPE_WIRED_HEADSET || t == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || t == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || t == AudioDeviceInfo.TYPE_USB_HEADSET
                    || t == AudioDeviceInfo.TYPE_BLE_HEADSET) {
                return true;
            }
        }
        return false;
    }

    /** The settings being edited, as last loaded or saved. */
    public final SlotData currentState() {
        return this.current;
    }

    /**
     * The panel's mode: 4 without an access method (the lock card), 6 when the phone's
     * equalizer failed, 1 while applying, 3 applied with a headset, 2 applied, else 0.
     */
    public final int currentMode() {
        // Order matters: missing access outranks a failure, and a failure outranks the switch
        // being off, so state 5 reports as 6 even while disabled.
        if (this.adbConnection.getActiveMethod() == null) return 4;
        if (this.state == 5) return 6;
        if (!this.enabled) return 0;
        if (this.state == 1) return 1;
        // The applied mode splits on the headset flag cached by the last refresh, not on a fresh
        // device query.
        if (this.state == 2) return this.connected ? 3 : 2;
        return 0;
    }

    /** Reads the saved settings (background thread); the panel is told on the main thread. */
    public final void load() {
        // The prefs are read on the calling thread; only the parsed result is handed to the main
        // thread.
        SlotData saved = SlotData.parse(this.prefs.getString("eq:" + this.currentKey, null));
        this.handler.post(() -> {
            // An unsaved edit takes priority over the stored value, so a slow load never
            // overwrites it.
            if (!this.dirty) this.current = saved;
            this.initialized = true;
            refresh();
            notifyListeners();
        });
    }

    /** Applies the state once the main thread is free. */
    public final void scheduleLoad() {
        this.handler.post(this.listener);
    }

    /** Pushes pending settings to the effect now; the prefs are written by saveRunnable. */
    public final void flush() {
        // pendingData becomes current without being cleared, so save still writes it to the prefs
        // later.
        if (this.pendingData != null) this.current = this.pendingData;
        refresh();
    }

    /** Writes the pending settings (saveRunnable, at most every 80 ms). */
    public final void save() {
        // Cleared first so another save can be queued even when nothing is pending.
        this.saveQueued = false;
        this.lastSaveTime = android.os.SystemClock.uptimeMillis();
        SlotData data = this.pendingData;
        if (data == null) return;
        this.pendingData = null;
        this.pendingSave = false;
        this.current = data;
        // apply writes the prefs asynchronously; a null key skips persisting but current is still
        // updated.
        if (this.currentKey != null) this.prefs.edit().putString("eq:" + this.currentKey, data.encode()).apply();
        this.dirty = false;
        refresh();
    }

    /** Tells the open panel that the switch or the mode changed. */
    public final void notifyListeners() {
        EqualizerView view = this.attachedView;
        if (view != null) view.onSettingsChanged();
    }

    /** While held, the effect is bypassed so the original sound plays. */
    public final void setHolding(boolean held) {
        // Stored so that a later refresh, which may create a new effect, keeps the bypass.
        this.held = held;
        Equalizer eq = this.effect;
        if (eq != null) {
            try {
                // Runtime failures from the effect are ignored here; the held flag is recorded
                // either way.
                eq.setEnabled(!held);
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** Applies or undoes the settings to match active / switch / access. */
    public final void refresh() {
        if (this.released) return;
        // The headset flag is updated before the want check, so currentMode sees it even on the
        // release path.
        this.connected = headsetConnected();
        SlotData data = this.current;
        // A selectedBand of 0 counts as nothing to apply, the same as the switch being off.
        boolean want = this.active && this.enabled && this.adbConnection.getActiveMethod() != null
                && data.selectedBand != 0;
        if (!want) {
            releaseEffect();
            this.state = 0;
            return;
        }
        this.holding.incrementAndGet();
        this.state = 1;
        try {
            // The output mix (session 0) equalizer.
            if (this.effect == null) this.effect = new Equalizer(0, 0);
            // The effect is reused across refreshes and is dropped only on failure or when it is
            // no longer wanted.
            applyTo(this.effect, data);
            // Enabled only when not held, so a bypass set earlier survives re-application.
            this.effect.setEnabled(!this.held);
            this.applied = true;
            this.appliedPreset = data.selectedBand;
            this.state = 2;
        } catch (RuntimeException e) {
            // Any runtime failure while creating or configuring the effect releases it and leaves
            // state 5, which currentMode reports as 6.
            releaseEffect();
            this.state = 5;
        }
    }

    /**
     * Presets 1..7 are the phone's presets scaled by their intensity; 8 is the custom curve,
     * each band taking the gain of the nearest of the panel's six bands, plus bass (up to +6 dB
     * under 250 Hz) and treble (±6 dB over 4 kHz).
     */
    public static void applyTo(Equalizer eq, SlotData data) {
        short bands = eq.getNumberOfBands();
        short[] range = eq.getBandLevelRange();
        int preset = data.selectedBand;
        if (preset < 8) {
            short count = eq.getNumberOfPresets();
            if (count <= 0) throw new UnsupportedOperationException("no presets");
            // Preset p selects phone preset p-1, capped at the last one; preset 7 on a phone with
            // 5 presets uses index 4.
            eq.usePreset((short) Math.min(preset - 1, count - 1));
            // bandLevels holds a percentage per preset; 50 halves every band, so a preset band at
            // 600 millibels becomes 300.
            float scale = data.bandLevels[preset] / 100f;
            for (short b = 0; b < bands; b++) {
                // getBandLevel reads the level that usePreset just set, so scaling always starts
                // from the preset, not from an earlier scaled value.
                eq.setBandLevel(b, (short) Math.round(eq.getBandLevel(b) * scale));
            }
            return;
        }
        int[] centres = {60, 150, 500, 2000, 4000, 8000};
        for (short b = 0; b < bands; b++) {
            // getCenterFreq reports milliHertz, so dividing by 1000 gives Hz.
            int hz = eq.getCenterFreq(b) / 1000;
            int nearest = 0;
            for (int i = 1; i < 6; i++) {
                // Nearness is measured by log ratio, which is distance in octaves rather than in
                // Hz. A 1000 Hz band is one octave from both 500 and 2000, and it keeps 500
                // because only a strictly smaller distance replaces the earlier index.
                if (Math.abs(Math.log((double) hz / centres[i])) < Math.abs(Math.log((double) hz / centres[nearest]))) nearest = i;
            }
            float db = data.eqGains[nearest];
            // bassLevel 100 adds 6 dB and 50 adds 3 dB, and only to bands under 250 Hz.
            if (hz < 250) db += data.bassLevel * 6f / 100f;
            // The divisor here is 50, so trebleLevel 50 adds 6 dB and 25 adds 3 dB above 4 kHz.
            if (hz > 4000) db += data.trebleLevel * 6f / 50f;
            int mb = Math.round(db * 100f);
            // dB times 100 gives millibels, which are clamped to getBandLevelRange; 20 dB is 2000
            // mB and is cut to 1500 on a device whose maximum is 1500.
            eq.setBandLevel(b, (short) Math.max(range[0], Math.min(range[1], mb)));
        }
    }

    /** Undoes the profile. */
    public final void releaseEffect() {
        Equalizer eq = this.effect;
        // The field is cleared before release so that no later call reaches an effect being torn
        // down.
        this.effect = null;
        this.applied = false;
        this.appliedPreset = 0;
        if (eq != null) {
            try {
                eq.setEnabled(false);
            } catch (RuntimeException ignored) {
            }
            // release runs even if disabling threw, so the native effect is always freed.
            eq.release();
        }
    }

    /** Stops the panel's preview sound. */
    public final void stopPlayback() {
        Object s = this.session;
        // Only a MediaPlayer session is stopped and released; any other object is just dropped.
        if (s instanceof MediaPlayer) {
            // stop can throw IllegalStateException in some player states; release still runs
            // afterwards.
            try {
                ((MediaPlayer) s).stop();
            } catch (IllegalStateException ignored) {
            }
            ((MediaPlayer) s).release();
        }
        this.session = null;
    }
}
