/*
 * Each instance starts with its own empty ListenerList, created at construction.
 */
package unnamed;

/** The finishing state of a job: its listener list. */
public class FutureNode {
    public final ListenerList sink = new ListenerList();
}
