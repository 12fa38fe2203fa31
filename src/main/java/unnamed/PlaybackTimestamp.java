/*
 * Holds one playback timing sample. Either an AudioTrack with a fresh AudioTimestamp, or a
 * ByteBuffer with frame position, nano time, offset and a second buffer. The source and timestamp
 * fields are typed Object so one class can hold either form.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

public final class PlaybackTimestamp {
    public long framePosition;
    public final Object timestamp;
    public final Object source;
    public long nanoTime;
    public long timeOffset;

    public PlaybackTimestamp(AudioTrack audioTrack) {
        this.source = audioTrack;
        this.timestamp = new AudioTimestamp();
    }

    public PlaybackTimestamp(ByteBuffer buffer, long framePosition, long nanoTime, long timeOffset, ByteBuffer extra) {
        this.source = buffer;
        this.framePosition = framePosition;
        this.nanoTime = nanoTime;
        this.timeOffset = timeOffset;
        this.timestamp = extra;
    }
}
