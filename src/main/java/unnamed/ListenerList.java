/*
 * Records the reason a listener list was sealed and the permission bits it was sealed with.
 */
package unnamed;

/** A job's list of listeners; once sealed, no listener of a lower permission may be added. */
public class ListenerList {
    public StatusResult sealedWith;
    public int sealedPermission;

    public void seal(StatusResult reason, int permission) {
        sealedWith = reason;
        // Permissions accumulate by OR, so sealing with 1 and then 4 leaves 5, while the reason is
        // replaced each time.
        sealedPermission |= permission;
    }
}
