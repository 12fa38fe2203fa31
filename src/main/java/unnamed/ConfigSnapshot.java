/*
 * Holds a copy of the settings gathered in a SettingsBuilder, with every field value taken once in
 * the constructor. The builder's start and end times are turned into a start time plus a duration
 * rather than kept as a pair.
 */
package unnamed;

public final class ConfigSnapshot {
    public final String label;
    public final String source;
    public final String owner;
    public final String category;
    public final String description;
    public final String host;
    public final String path;
    public final boolean enabled;
    public final int mode;
    public final int maxRetries;
    public final int sampleRate;
    public final int sampleCount;
    public final long durationMillis;
    public final long startTimeMillis;
    public final Threshold threshold;

    public ConfigSnapshot(SettingsBuilder builder) {
        this.mode = builder.mode;
        this.label = builder.label;
        this.source = builder.source;
        this.owner = builder.owner;
        this.category = builder.category;
        this.description = builder.description;
        this.host = builder.host;
        this.path = builder.path;
        this.enabled = builder.enabled;
        this.maxRetries = builder.maxRetries;
        this.sampleRate = builder.sampleRate;
        this.sampleCount = builder.sampleCount;
        // The same builder.startMillis also anchors the duration computed below.
        this.startTimeMillis = builder.startMillis;
        this.threshold = builder.threshold;
        // For startMillis 1000 and endMillis 4500 the duration is 3500.
        this.durationMillis = builder.endMillis - builder.startMillis;
    }
}
