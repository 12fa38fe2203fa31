/*
 * A sorted map that keeps up to 16 entries in an ordered list searched by binary search and spills
 * any further keys into a TreeMap overflow. An insert at position 16 or beyond goes straight to
 * overflow, and an insert into a full list pushes the list's last entry out. Removing a list entry
 * pulls the smallest overflow entry back in, so every list key stays below every overflow key.
 * Lookups check the list first and then overflow. Each mutator calls checkMutable, and emptyMap
 * starts with shared empty collections that are replaced on the first write.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap
  extends AbstractMap
{
  public static final int DEFAULT_INDEX;
  public List list;
  public Map overflow;
  public boolean isImmutable;
  public volatile SwitchableSetView entrySetView;
  public Map descendingOverflow;
  
  static
  {
    DEFAULT_INDEX = 0;
  }
  
  public static SmallSortedMap emptyMap()
  {
    SmallSortedMap map = new SmallSortedMap();
    map.list = Collections.EMPTY_LIST;
    map.descendingOverflow = map.overflow = Collections.EMPTY_MAP;
    return map;
  }
  
  /**
   * Returns the key's index, or -(insertion point + 1) when the key is absent. Checking the last
   * entry first answers keys above the whole list at once, e.g. with 16 entries it returns -17,
   * which putEntry turns into insertion point 16, so the entry goes to overflow.
   */
  public final int binarySearch(Comparable key)
  {
    int size = list.size();
    int high = size - 1;
    // Keys past the last array entry are checked first
    if (high >= 0)
    {
      int cmp = key.compareTo(((SortedEntry)list.get(high)).key);
      if (cmp > 0) {
        return -(size + 1);
      }
      if (cmp == 0) {
        return high;
      }
    }
    int low = 0;
    while (low <= high)
    {
      int mid = (low + high) / 2;
      int cmp = key.compareTo(((SortedEntry)list.get(mid)).key);
      if (cmp < 0)
      {
        high = mid - 1;
      }
      else
      {
        // Here cmp is non-negative, so cmp <= 0 means an exact match.
        if (cmp <= 0) {
          return mid;
        }
        low = mid + 1;
      }
    }
    return -(low + 1);
  }
  
  /**
   * When isImmutable is set, this calls ApiCallback.fail before any change is made.
   */
  public final void checkMutable()
  {
    if (!isImmutable) {
      return;
    }
    ApiCallback.fail();
  }
  
  public final Map.Entry getArrayEntry(int index)
  {
    return (Map.Entry)list.get(index);
  }
  
  @Override
  public final void clear()
  {
    checkMutable();
    if (!list.isEmpty()) {
      list.clear();
    }
    if (!overflow.isEmpty()) {
      overflow.clear();
    }
  }
  
  @Override
  public final boolean containsKey(Object o)
  {
    Comparable key = (Comparable)o;
    // A match in the list short-circuits, and only a miss consults overflow.
    return (binarySearch(key) >= 0) || (overflow.containsKey(key));
  }
  
  public final Set getOverflowEntrySet()
  {
    if (overflow.isEmpty()) {
      return Collections.EMPTY_SET;
    }
    return overflow.entrySet();
  }
  
  public final SortedMap getSortedOverflow()
  {
    checkMutable();
    // A TreeMap is swapped in only while overflow is empty, so no entries are lost, and
    // descendingOverflow is kept as the reverse view of that same tree.
    if ((overflow.isEmpty()) && (!(overflow instanceof TreeMap)))
    {
      TreeMap treeMap = new TreeMap();
      overflow = treeMap;
      descendingOverflow = treeMap.descendingMap();
    }
    return (SortedMap)overflow;
  }
  
  @Override
  public final Set entrySet()
  {
    if (entrySetView == null) {
      // The view is created on the first call and reused afterwards.
      entrySetView = new SwitchableSetView(2, this);
    }
    return entrySetView;
  }
  
  @Override
  public final boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SmallSortedMap)) {
      return super.equals(o);
    }
    SmallSortedMap other = (SmallSortedMap)o;
    int size = size();
    if (size != other.size()) {
      return false;
    }
    int arraySize = list.size();
    if (arraySize != other.list.size()) {
      // Different list sizes mean the entries are split differently between the list and overflow,
      // so the general entry-set comparison decides.
      return entrySet().equals(other.entrySet());
    }
    // With equal splits, list entries are compared pairwise in order, and the overflow maps are
    // compared only when some entries are in overflow.
    for (int i = 0; i < arraySize; i++) {
      if (!getArrayEntry(i).equals(other.getArrayEntry(i))) {
        return false;
      }
    }
    if (arraySize != size) {
      return overflow.equals(other.overflow);
    }
    return true;
  }
  
  public final Object putEntry(Comparable key, Object value)
  {
    checkMutable();
    int index = binarySearch(key);
    if (index >= 0) {
      // A key already in the list keeps its position, only its value changes, and the method
      // returns what setValue returns.
      return ((SortedEntry)list.get(index)).setValue(value);
    }
    checkMutable();
    // On the first insert, the shared empty list from emptyMap is replaced with an ArrayList of
    // capacity 16.
    if ((list.isEmpty()) && (!(list instanceof ArrayList))) {
      list = new ArrayList(16);
    }
    // Decodes the negative search result, e.g. -3 gives insertion index 2.
    int insertAt = -(index + 1);
    if (insertAt >= 16) {
      return getSortedOverflow().put(key, value);
    }
    // A full array moves its last entry into the overflow map
    if (list.size() == 16)
    {
      // Evicting index 15 before inserting keeps the list at 16 entries. The evicted key is the
      // largest in the list, so it is still smaller than every overflow key.
      SortedEntry last = (SortedEntry)list.remove(15);
      getSortedOverflow().put(last.key, last.value);
    }
    list.add(insertAt, new SortedEntry(this, key, value));
    return null;
  }
  
  @Override
  public final Object get(Object o)
  {
    Comparable key = (Comparable)o;
    int index = binarySearch(key);
    if (index >= 0) {
      return ((SortedEntry)list.get(index)).value;
    }
    return overflow.get(key);
  }
  
  public final Object removeArrayEntry(int index)
  {
    checkMutable();
    Object value = ((SortedEntry)list.remove(index)).value;
    // Refill the array with the smallest overflow entry
    if (!overflow.isEmpty())
    {
      // The first entry of the sorted overflow has its smallest key, so appending it at the end of
      // the list keeps the order.
      Iterator iterator = getSortedOverflow().entrySet().iterator();
      Map.Entry entry = (Map.Entry)iterator.next();
      list.add(new SortedEntry(this, (Comparable)entry.getKey(), entry.getValue()));
      iterator.remove();
    }
    return value;
  }
  
  @Override
  public final int hashCode()
  {
    int count = list.size();
    int hash = 0;
    int i = 0;
    while (i < count)
    {
      hash += ((SortedEntry)list.get(i)).hashCode();
      i++;
    }
    // Like the Map contract, this sums the entry hashes and adds the overflow map's hash, itself a
    // sum of entry hashes, when overflow has entries.
    if (overflow.size() > 0) {
      return overflow.hashCode() + hash;
    }
    return hash;
  }
  
  @Override
  public final Object put(Object key, Object value)
  {
    return putEntry((Comparable)key, value);
  }
  
  @Override
  public final Object remove(Object o)
  {
    checkMutable();
    Comparable key = (Comparable)o;
    int index = binarySearch(key);
    if (index >= 0) {
      return removeArrayEntry(index);
    }
    // An empty overflow returns null without calling remove on it.
    if (overflow.isEmpty()) {
      return null;
    }
    return overflow.remove(key);
  }
  
  @Override
  public final int size()
  {
    int arraySize = list.size();
    return overflow.size() + arraySize;
  }
}
