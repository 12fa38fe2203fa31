/*
 * A plain mutable record of one stored installation: its ID and its status code.
 */
package unnamed;

/** A stored installation: its ID and registration status (4 registered, 5 failed, 3 not yet registered, 1 and 2 unvalidated). */
public class InstallationEntry {
    public String fid;
    public int status;
}
