/*
 * Carries an audio output's buffer size in bytes.
 */
package unnamed;

/** Format of an audio output with its buffer size in bytes. */
public class OutputFormat {
    public final int bufferSize;

    public OutputFormat(int bufferSize) {
        this.bufferSize = bufferSize;
    }
}
