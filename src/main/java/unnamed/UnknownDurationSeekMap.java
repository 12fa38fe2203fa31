/*
 * Reports itself open with a fixed length and answers any seek with position 0 at the requested
 * time, given as both points.
 */
package unnamed;

public final class UnknownDurationSeekMap implements ChunkReader {

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public long length() {
        return -9223372036854775807L;
    }

    @Override
    public SeekPoints seekTo(long timeUs) {
        SeekPoint seekPoint = new SeekPoint(timeUs, 0L);
        return new SeekPoints(seekPoint, seekPoint);
    }
}
