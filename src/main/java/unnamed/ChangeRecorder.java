/*
 * Receives each change as an id and a millisecond timestamp.
 */
package unnamed;

/** Keeps a record of changes: an id (-1 when none) and the time it happened. */
public interface ChangeRecorder {
    void record(int id, long timeMillis);
}
