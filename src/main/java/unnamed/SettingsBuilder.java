/*
 * Mutable holder of a snapshot's fields. Strings and threshold start null, numbers start at zero
 * and enabled starts false.
 */
package unnamed;

/** The values a {@link ConfigSnapshot} is built from; the snapshot's duration is end minus start. */
public final class SettingsBuilder {
    public String label;
    public String source;
    public String owner;
    public String category;
    public String description;
    public String host;
    public String path;
    public boolean enabled;
    public int mode;
    public int maxRetries;
    public int sampleRate;
    public int sampleCount;
    public long startMillis;
    /**
     * With a start of 1000 and an end of 1500, the snapshot's duration is 500 milliseconds.
     */
    public long endMillis;
    public Threshold threshold;
}
