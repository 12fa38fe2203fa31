package unnamed;

/** An unmodifiable set of bound listeners. */
public abstract class ItemSet extends java.util.AbstractSet {
    /** The expected size of these sets: most hold one listener. */
    public static final int sizeHint = 1;
}
