/*
 * Single callback that notifies by name.
 */
package unnamed;

/** Notifies the handlers attached under a name. */
public interface EventNotifier {
    void notifyEvent(String name);
}
