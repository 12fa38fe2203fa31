/*
 * One-method callback interface; implementers react in notifyEvent, which carries no data.
 */
package unnamed;

/** Told that an event has happened. */
public interface Notifiable {
    void notifyEvent();
}
