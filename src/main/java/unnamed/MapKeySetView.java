package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySetView implements Set {

    public final ob map;

    public MapKeySetView(ob map) {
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
        return map.j(collection);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Set) {
            Set set = (Set) object;
            try {
                if (map.c_2 == set.size() && map.j(set)) {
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
        for (int j = this.map.c_2 - 1; j >= 0; j--) {
            Object a = this.map.f(j);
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
        ob arrayMap = this.map;
        int i = arrayMap.d(object);
        if (i >= 0) {
            arrayMap.g(i);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return map.l(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ob arrayMap = this.map;
        int size = arrayMap.c_2;
        for (int i = size - 1; i >= 0; i--) {
            if (!collection.contains(arrayMap.f(i))) {
                arrayMap.g(i);
            }
        }
        return size != arrayMap.c_2;
    }

    @Override
    public final int size() {
        return map.c_2;
    }

    @Override
    public final Object[] toArray() {
        ob arrayMap = this.map;
        int i = arrayMap.c_2;
        Object[] objArr = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = arrayMap.f(i2);
        }
        return objArr;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        ob arrayMap = this.map;
        int i = arrayMap.c_2;
        if (objArr.length < i) {
            objArr = (Object[])Array.newInstance(
                objArr.getClass().getComponentType(), i);
        }

        for (int i2 = 0; i2 < i; ++i2) {
            objArr[i2] = arrayMap.f(i2);
        }

        if (objArr.length > i) {
            objArr[i] = null;
        }
        return objArr;
    }
}
