package unnamed;

/** What a buffered channel does when full. */
public enum cg {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
