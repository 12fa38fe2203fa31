/*
 * Two callbacks, one per update and one per failure, both returning the same stop signal.
 */
package unnamed;

/** Told of each {@link RegistrationEntry} update, or of a failure; returns true when it is done. */
public interface EntryListener {
    boolean onEntry(RegistrationEntry entry);

    boolean onError(Exception exc);
}
