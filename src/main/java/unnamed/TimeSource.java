package unnamed;

/**
 * The clock the ads code reads time from.
 */
public interface TimeSource {
}
