/*
 * Mutable holder of one int position, shared as the empty builder of ListSupport.
 */
package unnamed;

/** The shared empty builder of {@link ListSupport}, with its position {@link #index}. */
public final class EmptyBuffer {
    public int index;
}
