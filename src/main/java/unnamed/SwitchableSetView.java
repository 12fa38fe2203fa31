/*
 * Presents a map's entries as a Set, with one switch per method on kind that casts the backing map
 * to its type and calls its methods. size and iterator cover each kind. contains, add, remove and
 * clear have their own code only for kinds 1, 2, 3 and 5 (contains also 4) and otherwise fall back
 * to AbstractSet, which works through iterator. Kind 5 is treated as SmallSortedMap, and its
 * iterator is built with flag 3.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/** Entry-set view whose behaviour depends on the kind of backing map. */
public class SwitchableSetView extends AbstractSet {

  public final Map backing;
  /**
   * Fixed at construction, so every call on one instance takes the same branch of each switch.
   */
  public final int kind;

  /**
   * kind selects the map type: 0 is ArrayMap, 1 and 2 SmallSortedMap, 3 NullKeyMap, 4
   * CountedMap, and anything else SmallSortedMap. A map of another type makes the casts throw
   * ClassCastException.
   */
  public SwitchableSetView(int i, Map map) {
    this.kind = i;
    this.backing = map;
  }

  @Override
  public final int size() {
    // ArrayMap and CountedMap expose their sizes as fields; the other maps answer through size().
    switch (kind) {
      case 0:
        return ((ArrayMap) backing).size;
      case 1:
        return ((SmallSortedMap) backing).size();
      case 2:
        return ((SmallSortedMap) backing).size();
      case 3:
        return ((NullKeyMap) backing).size();
      case 4:
        return ((CountedMap) backing).count;
      default:
        return ((SmallSortedMap) backing).size();
    }
  }

  @Override
  public Iterator iterator() {
    // The second MapIterator argument differs for kinds 1, 2, 3 and the default, so kinds 1 and 2
    // iterate the same map type through different iterator flags.
    switch (kind) {
      case 0:
        return new MapEntryIterator((ArrayMap) backing);
      case 1:
        return new MapIterator((SmallSortedMap) backing, 0);
      case 2:
        return new MapIterator((SmallSortedMap) backing, 1);
      case 3:
        return new MapIterator((NullKeyMap) backing, 2);
      case 4:
        CountedMap countedMap = (CountedMap) backing;
        return new CountedIterator(countedMap);
      default:
        return new MapIterator((SmallSortedMap) backing, 3);
    }
  }

  /**
   * An argument that is not a Map.Entry throws ClassCastException in the cases below.
   */
  @Override
  public boolean contains(Object obj) {
    switch (kind) {
      case 1: {
        Map.Entry entry = (Map.Entry) obj;
        Object current = ((SmallSortedMap) backing).get(entry.getKey());
        Object value = entry.getValue();
        // Matches by key lookup and null-safe value equality. Since get returns null for an absent
        // key, an entry (k, null) counts as contained even when k is not in the map.
        return current == value || (current != null && current.equals(value));
      }
      case 2: {
        Map.Entry entry = (Map.Entry) obj;
        Object current = ((SmallSortedMap) backing).get(entry.getKey());
        Object value = entry.getValue();
        return current == value || (current != null && current.equals(value));
      }
      case 3: {
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Object current = ((NullKeyMap) backing).get(key);
        Object value = entry.getValue();
        return current == value || (current != null && current.equals(value));
      }
      case 4: {
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Object current = ((CountedMap) backing).get(key);
        Object value = entry.getValue();
        return current == value || (current != null && current.equals(value));
      }
      case 5: {
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Object current = ((SmallSortedMap) backing).get(key);
        Object value = entry.getValue();
        return current == value || (current != null && current.equals(value));
      }
      default:
        return super.contains(obj);
    }
  }

  @Override
  public boolean add(Object item) {
    // The entry is stored only when contains says it is not already present; a matching entry
    // leaves the map unchanged and returns false.
    Map map = backing;
    switch (kind) {
      case 1: {
        Map.Entry entry = (Map.Entry) item;
        if (!contains(entry)) {
          ((SmallSortedMap) map).put((Comparable) entry.getKey(), entry.getValue());
          return true;
        }
        return false;
      }
      case 2: {
        Map.Entry entry = (Map.Entry) item;
        if (!contains(entry)) {
          ((SmallSortedMap) map).putEntry((Comparable) entry.getKey(), entry.getValue());
          return true;
        }
        return false;
      }
      case 3: {
        Map.Entry entry = (Map.Entry) item;
        if (!contains(entry)) {
          NullKeyMap nullKeyMap = (NullKeyMap) map;
          // Only a null key is stored here; a non-null key goes to Failures.throwInvalidKey().
          if (entry.getKey() == null) {
            nullKeyMap.putNullKey(entry.getValue());
            return true;
          }
          Failures.throwInvalidKey();
        }
        return false;
      }
      case 5: {
        Map.Entry entry = (Map.Entry) item;
        if (!contains(entry)) {
          ((SmallSortedMap) map).put((Comparable) entry.getKey(), entry.getValue());
          return true;
        }
        return false;
      }
      default:
        // Kinds 0 and 4 land here, and AbstractCollection.add throws
        // UnsupportedOperationException.
        return super.add(item);
    }
  }

  @Override
  public boolean remove(Object item) {
    switch (kind) {
      case 1: {
        Map.Entry entry = (Map.Entry) item;
        // The key is removed only when its current value also matches, so an entry with a stale
        // value removes nothing.
        if (contains(entry)) {
          ((SmallSortedMap) backing).remove(entry.getKey());
          return true;
        }
        return false;
      }
      case 2: {
        Map.Entry entry = (Map.Entry) item;
        if (contains(entry)) {
          ((SmallSortedMap) backing).remove(entry.getKey());
          return true;
        }
        return false;
      }
      case 3: {
        Map.Entry entry = (Map.Entry) item;
        if (contains(entry)) {
          ((NullKeyMap) backing).remove(entry.getKey());
          return true;
        }
        return false;
      }
      case 5: {
        Map.Entry entry = (Map.Entry) item;
        if (contains(entry)) {
          ((SmallSortedMap) backing).remove(entry.getKey());
          return true;
        }
        return false;
      }
      default:
        // The AbstractSet fallback finds the entry by iterating and removes it through the
        // iterator.
        return super.remove(item);
    }
  }

  @Override
  public void clear() {
    switch (kind) {
      case 1:
        ((SmallSortedMap) backing).clear();
        return;
      case 2:
        ((SmallSortedMap) backing).clear();
        return;
      case 3:
        ((NullKeyMap) backing).clear();
        return;
      case 5:
        ((SmallSortedMap) backing).clear();
        return;
      default:
        // Kinds 0 and 4 are cleared by AbstractCollection.clear, which removes entries one by one
        // through iterator.
        super.clear();
        return;
    }
  }
}
