package unnamed;

/**
 * Mutable box for one int, read and written through its public field.
 */
public final class IntHolder {
    public int value;
}
