/*
 * Gives linked-list nodes a next field that is updated through Unsafe at a field offset computed
 * once when the class loads.
 */
package unnamed;

import sun.misc.Unsafe;

/** A node of a concurrent linked list; next is swapped through Unsafe at nextOffset. */
public class LinkedNode {
    public static final long nextOffset;

    static {
        try {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            // Renaming or removing the next field makes this lookup fail, and the thrown error
            // leaves the class unusable.
            nextOffset = unsafe.objectFieldOffset(LinkedNode.class.getDeclaredField("next"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The next node, or AppUtils.closed once the list is closed. */
    public volatile Object next;
}
