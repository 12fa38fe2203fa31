/*
 * A listener interface; onEvent gets a timestamp in microseconds and a BufferReader holding the
 * payload.
 */
package unnamed;

/** Receives a timed payload: its presentation time in microseconds and the bytes to read. */
public interface TimedEventListener {
    void onEvent(long timeUs, BufferReader buffer);
}
