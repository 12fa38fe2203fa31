package unnamed;

/**
 * Mutable holder for a result code, an active flag and two ints.
 */
public final class ProbeResult {
    public int code;
    public boolean active;
    public int level;
    public int extra;
}
