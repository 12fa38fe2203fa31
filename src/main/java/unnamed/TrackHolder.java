/*
 * Carries one AudioTrack reference, fixed at construction, for code that needs the output's track.
 */
package unnamed;

import android.media.AudioTrack;

/** Holds the {@link AudioTrack} of an audio output. */
public class TrackHolder {
    public final AudioTrack audioTrack;

    public TrackHolder(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }
}
