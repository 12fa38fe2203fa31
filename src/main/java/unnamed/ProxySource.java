/*
 * Holds one final QueueSource, set once by the constructor.
 */
package unnamed;

/** Forwards to the queue its source gives. */
public final class ProxySource {
    public final QueueSource source;

    public ProxySource(QueueSource source) {
        this.source = source;
    }
}
