/*
 * Callback interface for an ad video: mute and playback flags, plus zzg and zzo, which take no
 * arguments.
 */
package unnamed;

/** Told of an ad video's mute and playback changes, and of its two display events. */
public interface DisplayListener {
    void onMuteChanged(boolean muted);

    void onPlaybackChanged(boolean playing);

    void zzg();

    void zzo();
}
