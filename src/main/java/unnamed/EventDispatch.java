/*
 * Static helper that passes a time-stamped buffer to a TimedEventListener and skips a null
 * listener.
 */
package unnamed;

/** Forwards timed payloads to their consumer. */
public final class EventDispatch {
    private EventDispatch() {
    }

    /** Hands the payload at timeUs to the consumer; nothing happens without a consumer. */
    public static void forward(long timeUs, BufferReader buffer, TimedEventListener consumer) {
        if (consumer != null) {
            // The buffer is passed on as is, not copied.
            consumer.onEvent(timeUs, buffer);
        }
    }
}
