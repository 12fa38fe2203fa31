/*
 * An immutable pair of a registration id and its status code.
 */
package unnamed;

/** A registration's id and its status code. */
public final class RegistrationEntry {
    public final String id;
    public final int status;

    public RegistrationEntry(String id, int status) {
        this.id = id;
        this.status = status;
    }
}
