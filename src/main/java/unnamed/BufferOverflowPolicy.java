package unnamed;

/** What a buffered channel does when full. */
public enum BufferOverflowPolicy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
