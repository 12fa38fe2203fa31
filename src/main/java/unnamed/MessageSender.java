/*
 * Accepts any object as the message; what it means is up to the receiver.
 */
package unnamed;

/** Sends a message to its receiver. */
public interface MessageSender {
    void sendMessage(Object message);
}
