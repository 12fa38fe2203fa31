/*
 * Mutable entry of a singly linked list, with a flag that records its removal.
 */
package unnamed;

/** A child-job handle in a job's listener list; {@link #next} links to the following entry. */
public class Listener {
    public Listener next;
    public boolean removed;
}
