/*
 * A single-method callback; the implementer decides what to do with the value.
 */
package unnamed;

/** Takes a value. */
public interface ResultConsumer {
    void accept(Object argument);
}
