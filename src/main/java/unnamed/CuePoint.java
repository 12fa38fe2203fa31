package unnamed;

/** A cue: a time in microseconds and the byte position of the cluster that starts there. */
public final class CuePoint {
    public final long timeUs;
    public final long position;

    public CuePoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
