/*
 * The size is final and public, so subclasses and callers can read it but never change it.
 */
package unnamed;

/**
 * Holds one size value fixed at construction.
 */
public class SizedBase {
    public final int size;

    public SizedBase(int size) {
        this.size = size;
    }
}
