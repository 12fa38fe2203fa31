/*
 * A mutable pair of a success flag and a freed byte count; both fields are public and default to
 * false and 0.
 */
package unnamed;

/** The result of a RAM clean: whether it worked and how many bytes were freed. */
public final class RamInfo {
    public boolean success;
    public long freedBytes;
}
