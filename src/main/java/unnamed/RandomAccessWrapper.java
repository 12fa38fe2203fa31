package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * Adds only the RandomAccess marker; all behaviour comes from WrappedList.
 */
public final class RandomAccessWrapper extends WrappedList implements RandomAccess {
   public RandomAccessWrapper(KeyedMultimap owner, Object key, List list, WrappedList parent) { super(owner, key, list, parent);}
}
