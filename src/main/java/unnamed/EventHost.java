/*
 * Holds the TimedEventListener that timed payloads go to. It is fixed at construction and may be
 * null, which EventDispatch.forward skips.
 */
package unnamed;

/** Owner of the consumer that timed payloads are forwarded to. */
public class EventHost {
    public final TimedEventListener consumer;

    public EventHost(TimedEventListener consumer) {
        this.consumer = consumer;
    }
}
