/*
 * Holds a single cross-thread flag; volatile makes one thread's write visible to readers on other
 * threads.
 */
package unnamed;

/** Set once the other side said it is ready. */
public final class ReadyFlag {
    public volatile boolean ready;
}
