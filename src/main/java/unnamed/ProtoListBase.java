/*
 * Subclasses call ensureIsMutable before each change; freezing is done by writing the public
 * isMutable directly, as EMPTY and makeImmutable do.
 */
package unnamed;

import java.util.AbstractList;

/**
 * List of a repeated field that can be frozen (protobuf AbstractProtobufList): once
 * {@link #isMutable} is false, every change throws.
 */
public abstract class ProtoListBase<E> extends AbstractList<E> implements ProtoList<E> {
    public boolean isMutable = true;

    public final void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
