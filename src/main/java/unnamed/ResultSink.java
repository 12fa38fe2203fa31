/*
 * Three notifications without arguments; implementers react to each one.
 */
package unnamed;

/** Listener told when a playback operation starts, is queried and closes. */
public interface ResultSink {
    void notifyStart();

    void notifyQuery();

    void notifyClose();
}
