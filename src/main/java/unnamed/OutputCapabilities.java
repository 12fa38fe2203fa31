/*
 * Describes the current audio output and compares by value, so equals can tell whether the output
 * changed. create uses the first source that applies. That is an HDMI plug intent whose state
 * extra is 1, then the routed AudioDeviceInfo, then a fallback of 16-bit PCM on two channels.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;

import java.util.Arrays;

/**
 * What the current audio output plays: its encodings and channel count, read from an HDMI audio
 * plug broadcast (AudioManager.ACTION_HDMI_AUDIO_PLUG) or, without one, the routed device.
 */
public final class OutputCapabilities {
    public final int[] encodings;
    public final int maxChannelCount;

    public OutputCapabilities(int[] encodings, int maxChannelCount) {
        // The array is copied and sorted, so equals and hashCode don't depend on its order or on
        // later changes to the caller's array. A null array becomes an empty one.
        int[] sorted = encodings == null ? new int[0] : encodings.clone();
        Arrays.sort(sorted);
        this.encodings = sorted;
        this.maxChannelCount = maxChannelCount;
    }

    /** flags: the monitor's flags (not read here). */
    public static OutputCapabilities create(Context context, Intent intent, AudioAttributesHolder attributes,
                                            AudioDeviceInfo routedDevice, int flags) {
        if (intent != null && intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1) {
            return new OutputCapabilities(intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                    intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 8));
        }
        if (routedDevice != null) {
            int[] counts = routedDevice.getChannelCounts();
            // Starting at 2 means a device reporting only mono, or no counts at all, is still
            // taken as stereo. Counts {1, 2, 6} give 6.
            int max = 2;
            for (int c : counts) max = Math.max(max, c);
            int[] enc = routedDevice.getEncodings();
            // A device that lists no encodings is taken to play 16-bit PCM.
            return new OutputCapabilities(enc.length == 0 ? new int[]{AudioFormat.ENCODING_PCM_16BIT} : enc, max);
        }
        return new OutputCapabilities(new int[]{AudioFormat.ENCODING_PCM_16BIT}, 2);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OutputCapabilities && ((OutputCapabilities) o).maxChannelCount == maxChannelCount
                && Arrays.equals(((OutputCapabilities) o).encodings, encodings);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal values always hash alike.
        return Arrays.hashCode(encodings) * 31 + maxChannelCount;
    }
}
