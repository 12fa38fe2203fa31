/*
 * Holds a fixed back-reference to the AudioOutput it belongs to.
 */
package unnamed;

/** Stream callback registered on an {@link AudioOutput}'s audio track. */
public class AudioStreamCallback {
    public final AudioOutput output;

    public AudioStreamCallback(AudioOutput output) {
        this.output = output;
    }
}
