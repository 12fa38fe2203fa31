package unnamed;

/** A cache of ad video streams: {@link #fetch} loads the stream under a key. */
public abstract class BaseVideoStreamCache {
    /** Loads the stream under the key; args are the stream's sources. */
    public abstract void fetch(String key, String[] args);
}
