/*
 * Reads pass straight to the wrapped ArrayList; every change first calls ensureIsMutable, so a
 * frozen list throws UnsupportedOperationException.
 */
package unnamed;

import java.util.ArrayList;

/** Repeated field list backed by an ArrayList (protobuf ProtobufArrayList). */
public final class ProtoArrayList<E> extends ProtoListBase<E> {
    /** The shared empty list of unset repeated fields; frozen. */
    public static final ProtoArrayList EMPTY = new ProtoArrayList(new ArrayList(0));

    static {
        // Frozen here because a new list starts mutable; nothing may change the shared instance.
        EMPTY.isMutable = false;
    }

    private final ArrayList<E> elements;

    private ProtoArrayList(ArrayList<E> elements) {
        this.elements = elements;
    }

    @Override
    public ProtoArrayList<E> mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size is refused: copying three elements with capacity 2
        // throws.
        if (capacity < elements.size()) {
            throw new IllegalArgumentException();
        }
        ArrayList<E> copy = new ArrayList<>(capacity);
        copy.addAll(elements);
        // The copy is a new instance, so it is mutable even when made from EMPTY.
        return new ProtoArrayList<>(copy);
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int index, E element) {
        ensureIsMutable();
        elements.add(index, element);
        modCount++;
    }

    @Override
    public E set(int index, E element) {
        ensureIsMutable();
        return elements.set(index, element);
    }

    @Override
    public E remove(int index) {
        ensureIsMutable();
        // add and remove bump modCount so open iterators fail fast; set leaves it alone.
        modCount++;
        return elements.remove(index);
    }
}
