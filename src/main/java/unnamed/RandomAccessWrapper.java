package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * Adds only the RandomAccess marker; all behaviour comes from KeyedListView.
 */
public final class RandomAccessWrapper extends KeyedListView implements RandomAccess {
   public RandomAccessWrapper(MultimapStore owner, Object key, List list, KeyedListView parent) { super(owner, key, list, parent);}
}
