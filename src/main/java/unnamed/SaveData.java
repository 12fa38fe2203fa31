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
 * The game's sound profile (pref "selderel_sound", per game): while the overlays are active and
 * a wired, USB or Bluetooth headset is connected, the saved equalizer preset is applied to the
 * output mix; it is undone when the headset goes or the session ends. State: 0 off, 1 applying,
 * 2 applied, 5 failed, 6 no headset.
 */
public final class SaveData {
    public final Context context;
    public final ExecutorService executor;
    public final String packageName;
    public final SharedPreferences prefs;
    public final AccessManager adbConnection;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AudioManager audioManager;
    public final AtomicInteger holding = new AtomicInteger();
    public final Runnable listener = this::refresh;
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
    public volatile boolean released;
    public volatile boolean applied;
    public volatile int state;
    public Equalizer effect;
    public int appliedPreset;
    public Object session;
    public Object pending;
    public Object pendingTask;

    public SaveData(Context context, ExecutorService executor, String packageName) {
        this.context = context;
        this.executor = executor;
        this.packageName = packageName;
        this.prefs = context.getSharedPreferences("selderel_sound", Context.MODE_PRIVATE);
        this.adbConnection = AccessManager.getInstance(context);
        this.adbConnection.addListener(this.listener);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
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

    /** The preset saved for this game (0 is flat / none). */
    public final int preset() {
        return this.prefs.getInt(this.packageName == null ? "preset" : "preset_" + this.packageName, 0);
    }

    /** Applies or undoes the profile to match active / headset / preset. */
    public final void refresh() {
        if (this.released) return;
        this.connected = headsetConnected();
        int preset = preset();
        boolean want = this.active && this.connected && preset != 0;
        if (!want) {
            releaseEffect();
            this.state = this.connected ? 0 : 6;
            return;
        }
        if (this.applied && this.appliedPreset == preset) return;
        this.holding.incrementAndGet();
        this.state = 1;
        try {
            // The output mix (session 0) equalizer, set to the saved preset.
            if (this.effect == null) this.effect = new Equalizer(0, 0);
            short count = this.effect.getNumberOfPresets();
            if (count <= 0) throw new UnsupportedOperationException("no presets");
            this.effect.usePreset((short) Math.min(preset - 1, count - 1));
            this.effect.setEnabled(true);
            this.applied = true;
            this.appliedPreset = preset;
            this.state = 2;
        } catch (RuntimeException e) {
            releaseEffect();
            this.state = 5;
        }
    }

    /** Undoes the profile. */
    public final void releaseEffect() {
        Equalizer eq = this.effect;
        this.effect = null;
        this.applied = false;
        this.appliedPreset = 0;
        if (eq != null) {
            try {
                eq.setEnabled(false);
            } catch (RuntimeException ignored) {
            }
            eq.release();
        }
    }

    /** Stops the panel's preview sound. */
    public final void stopPlayback() {
        Object s = this.session;
        if (s instanceof MediaPlayer) {
            try {
                ((MediaPlayer) s).stop();
            } catch (IllegalStateException ignored) {
            }
            ((MediaPlayer) s).release();
        }
        this.session = null;
    }
}
