/*
 * Implements List mutation on top of a per-key delegate list and keeps the owning KeyedMultimap in
 * step. totalSize moves with every add and remove. The backing map gains the key when the list
 * first gets a value and loses it when a root list empties. get and set pass straight through.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * The values of one key of a {@link KeyedMultimap}, as a list that writes through: adding the
 * first value puts the key into the multimap, removing the last takes it out. A sublist view has
 * the list it was taken from as {@link #parent}, and leaves that bookkeeping to it.
 */
public class WrappedList extends AbstractList {
    public final KeyedMultimap multimap;
    public final Object key;
    public final List delegate;
    public final WrappedList parent;

    public WrappedList(KeyedMultimap multimap, Object key, List delegate, WrappedList parent) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
        this.parent = parent;
    }

    @Override
    public Object get(int index) {
        return delegate.get(index);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public Object set(int index, Object element) {
        // set changes no sizes, so the multimap's count and its map are left alone.
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        // Checked before the add, because after the add the list is never empty.
        boolean wasEmpty = delegate.isEmpty();
        delegate.add(index, element);
        multimap.totalSize++;
        if (wasEmpty) {
            // Walks up to the root because a sublist's delegate is only a view, and the backing
            // map must hold the full list. Adding to an empty sublist of an empty key therefore
            // registers the root's list.
            WrappedList root = this;
            while (root.parent != null) {
                root = root.parent;
            }
            multimap.backing.put(key, root.delegate);
        }
    }

    @Override
    public Object remove(int index) {
        Object old = delegate.remove(index);
        multimap.totalSize--;
        // Only a root list, one with no parent, takes the key out when it empties; sublists never
        // remove it.
        if (delegate.isEmpty() && parent == null) {
            multimap.backing.remove(key);
        }
        return old;
    }
}
