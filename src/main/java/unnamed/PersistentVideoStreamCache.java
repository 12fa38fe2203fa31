package unnamed;

/** A {@link BaseVideoStreamCache} that keeps its streams on disk. */
public abstract class PersistentVideoStreamCache extends BaseVideoStreamCache {
}
