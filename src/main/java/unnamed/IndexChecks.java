/*
 * Static helpers around ContextCompat for registering receivers and checking this app's own
 * permissions, plus a one-shot vibration. registerCompat simply forwards to registerReceiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

/** Receiver registration with export flags, and short haptic patterns. */
public final class IndexChecks {
    private IndexChecks() {
    }

    /** Registers receiver for filter; flags are ContextCompat.RECEIVER_EXPORTED / _NOT_EXPORTED. */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
            String permission, int flags) {
        // The scheduler Handler is null, so the receiver runs on the main thread. The return value
        // is the current sticky intent that matches the filter, if there is one.
        return ContextCompat.registerReceiver(context, receiver, filter, permission, null, flags);
    }

    public static Intent registerCompat(Context context, BroadcastReceiver receiver, IntentFilter filter,
            String permission, int flags) {
        return registerReceiver(context, receiver, filter, permission, flags);
    }

    /** Plays pattern (off/on durations in ms) once; nothing without a vibrator. */
    public static void vibrate(Context context, long[] pattern) {
        // Devices without a vibrator, or without the service, return here silently.
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // A repeat index of -1 plays the waveform once. The pattern's first entry is the delay
        // before vibration starts.
        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
    }

    /** PackageManager.PERMISSION_GRANTED (0) when this app holds the permission. */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
