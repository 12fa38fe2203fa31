package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The game's sound profile (pref "selderel_sound", per game): while the overlays are active and
 * a wired or Bluetooth headset is connected, the saved equalizer preset is applied through the
 * shell; it is undone when the session ends. State: 0 off, 1 applying, 2 applied, 4 no access,
 * 5 failed, 6 no headset.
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
        boolean want = this.active && this.connected && preset() != 0;
        if (!this.connected) this.state = 6;
        else if (this.adbConnection.getActiveMethod() == null) this.state = 4;
        if (want == this.applied || (want && this.state == 4)) return;
        final int gen = this.holding.incrementAndGet();
        final int preset = preset();
        this.state = want ? 1 : 0;
        try {
            this.executor.execute(() -> {
                if (gen != this.holding.get() || this.released) return;
                CodeLabel r = this.adbConnection.executeCommand(want
                        ? "settings put global selderel_eq_preset " + preset
                        : "settings delete global selderel_eq_preset");
                this.applied = want && r.code == 0;
                this.state = r.code != 0 ? 5 : want ? 2 : 0;
            });
        } catch (java.util.concurrent.RejectedExecutionException ignored) {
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
