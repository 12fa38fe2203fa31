/*
 * Supplies the java.util.Queue that a forwarding proxy hands its calls to.
 */
package unnamed;

/** Gives the queue a proxy forwards to. */
public interface QueueSource {
    java.util.Queue getQueue();
}
