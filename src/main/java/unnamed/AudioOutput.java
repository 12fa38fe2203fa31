/*
 * A plain mutable record of an audio sink's state, with no logic of its own; every field is public
 * and is set from outside.
 */
package unnamed;

/**
 * Audio sink writing to an {@link android.media.AudioTrack}: the callback now registered, the
 * renderer's listener, the output configuration and track, the time of the last write and whether
 * the sink is enabled.
 */
public class AudioOutput {
    public AudioStreamCallback activeCallback;
    public ListenerRef listener;
    public OutputConfig configuration;
    public TrackHolder track;
    public long lastWriteTimeMs;
    public boolean enabled;
}
