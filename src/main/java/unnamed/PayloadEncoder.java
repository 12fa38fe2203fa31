/*
 * Maps an event to its encoded form; input and output share the EventPayload type.
 */
package unnamed;

/** Turns an event into the form its transport backend sends. */
public interface PayloadEncoder {
    EventPayload encode(EventPayload event);
}
