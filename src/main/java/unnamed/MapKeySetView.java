/*
 * Live Set view over the keys of an ArrayMap. Lookups and removals go straight to the map, so
 * changes show up both ways, while add and addAll throw UnsupportedOperationException. equals and
 * hashCode follow the Set contract (equal size plus containment, and the sum of key hash codes),
 * so the view compares correctly with any other Set.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySetView implements Set {

    public final ArrayMap map;

    public MapKeySetView(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return map.containsKey(o);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return map.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Set) {
            Set set = (Set) object;
            try {
                // Null or wrong-typed elements in the other set can make the containment check
                // throw; that case is treated as not equal.
                if (map.size == set.size() && map.containsAllKeys(set)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException ignored) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // A null key adds 0, which matches how other Set implementations sum their hashes.
        for (int j = this.map.size - 1; j >= 0; j--) {
            Object a = this.map.keyAt(j);
            i += a != null ? a.hashCode() : 0;
        }
        return i;
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new KeySetIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object object) {
        ArrayMap arrayMap = this.map;
        // A negative index means the key is absent.
        int i = arrayMap.indexOfKey(object);
        if (i >= 0) {
            arrayMap.removeAt(i);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ArrayMap arrayMap = this.map;
        int size = arrayMap.size;
        // Walks from the end so that removeAt never shifts indices still to be visited. The method
        // returns true only if the size dropped.
        for (int i = size - 1; i >= 0; i--) {
            if (!collection.contains(arrayMap.keyAt(i))) {
                arrayMap.removeAt(i);
            }
        }
        return size != arrayMap.size;
    }

    @Override
    public final int size() {
        return map.size;
    }

    @Override
    public final Object[] toArray() {
        ArrayMap arrayMap = this.map;
        int i = arrayMap.size;
        Object[] objArr = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = arrayMap.keyAt(i2);
        }
        return objArr;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        ArrayMap arrayMap = this.map;
        int i = arrayMap.size;
        // A too-short array is replaced by a new one of the same component type and exact size.
        // Otherwise the slot after the last key is nulled, so size 2 into length 5 gives [k0, k1,
        // null, old, old].
        if (objArr.length < i) {
            objArr = (Object[])Array.newInstance(
                objArr.getClass().getComponentType(), i);
        }

        for (int i2 = 0; i2 < i; ++i2) {
            objArr[i2] = arrayMap.keyAt(i2);
        }

        if (objArr.length > i) {
            objArr[i] = null;
        }
        return objArr;
    }
}
