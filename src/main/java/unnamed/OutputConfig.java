/*
 * Holds an audio output's frame size in bytes, -1 when the output is not PCM, together with its
 * format.
 */
package unnamed;

/** Output configuration of an {@link AudioOutput}: bytes per frame (-1 when not PCM) and format. */
public class OutputConfig {
    public final int frameSize;
    public final Object format;

    public OutputConfig(int frameSize, Object format) {
        this.frameSize = frameSize;
        this.format = format;
    }
}
