/*
 * Receives payloads one at a time through deliver, or drops what it holds through clear.
 */
package unnamed;

/** Receives the payloads a {@link ResultAdapter} hands on, or is cleared. */
public interface PayloadSink {
    void clear();

    void deliver(Object payload);
}
