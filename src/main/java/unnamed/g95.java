/*
 * A single method that returns a message's serialized size.
 */
package unnamed;

/** The schema of a lite message type: it measures a message's serialized size. */
public interface g95 {
    int a(Object message);
}
