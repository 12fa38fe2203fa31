/*
 * Wraps an AudioAttributes value, which may be null, set once at construction.
 */
package unnamed;

import android.media.AudioAttributes;

/** The audio attributes an output is chosen for (null: media playback). */
public final class AudioAttributesHolder {
    public final AudioAttributes attributes;

    public AudioAttributesHolder(AudioAttributes attributes) {
        this.attributes = attributes;
    }
}
