/*
 * Adapts a seek map's method names onto ChunkReader, so any implementation can be used wherever a
 * ChunkReader is expected.
 */
package unnamed;

/**
 * A {@link ChunkReader} written with the getSeekPoints/getDurationUs/isSeekable names; the
 * ChunkReader methods call through to them.
 */
public interface SeekMap extends ChunkReader {
    SeekPoints getSeekPoints(long timeUs);

    long getDurationUs();

    @Override
    boolean isSeekable();

    @Override
    default SeekPoints seekTo(long timeUs) {
        return getSeekPoints(timeUs);
    }

    @Override
    default long length() {
        return getDurationUs();
    }

    @Override
    default boolean isOpen() {
        return isSeekable();
    }
}
