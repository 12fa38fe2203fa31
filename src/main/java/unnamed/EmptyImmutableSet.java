/*
 * Provides a read-only set that always holds nothing. Its one shared instance uses the same
 * zero-length array for elements and hash table, and every query answers as an empty set would.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class EmptyImmutableSet extends ReadOnlyCollection implements Set {
    public static final EmptyImmutableSet EMPTY;
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public transient ya2 cachedAsList;
    public final transient Object[] elements;
    public final transient Object[] hashTable;

    static {
        Object[] emptyArray = EMPTY_ARRAY;
        EMPTY = new EmptyImmutableSet(emptyArray, emptyArray);
    }

    public EmptyImmutableSet(Object[] elements2, Object[] hashTable2) {
        super(0);
        this.elements = elements2;
        this.hashTable = hashTable2;
    }

    @Override
    public final int copyTo(Object[] dest) {
        // Copies nothing and leaves dest unchanged.
        System.arraycopy(this.elements, 0, dest, 0, 0);
        return 0;
    }

    @Override
    public final boolean contains(Object target) {
        return false;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final int arrayEnd() {
        return 0;
    }

    @Override
    public final boolean equals(Object peer) {
        if (peer == this) {
            return true;
        }
        if (peer == this) {
            return true;
        }
        if (!(peer instanceof Set)) {
            return false;
        }
        Set<?> peerSet = (Set) peer;
        try {
            if (peerSet.size() != 0 || !containsAll(peerSet)) {
                return false;
            }
            return true;
        } catch (ClassCastException | NullPointerException ignored) {
            return false;
        }
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override
    public final int hashCode() {
        // 0 is the sum of element hashes that the Set contract requires for an empty set.
        return 0;
    }

    @Override
    public final Iterator iterator() {
        // The shared empty list is cached on first use, and its iterator starts at index 0.
        ya2 eimpList = this.cachedAsList;
        if (eimpList == null) {
            eimpList = ImmutableObjectList.EMPTY;
            this.cachedAsList = eimpList;
        }
        return eimpList.listIterator(0);
    }

    @Override
    public final int size() {
        return 0;
    }
}
