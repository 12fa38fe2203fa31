/*
 * Index-based iterator over an ArrayMap that returns itself as the Map.Entry for the current slot,
 * so the entry methods read and write the container at index. They work only between next() and
 * remove(); otherwise they call Errors.fail, and remove() calls Failures.throwIllegalState.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator, Map.Entry {
  public int index;
  public boolean entryValid;
  public final ArrayMap container;
  public int count;

  public MapEntryIterator(final ArrayMap container) {
    this.container = container;
    // count holds the last valid index: size 3 gives 2, and with index starting at -1, next()
    // yields slots 0, 1 and 2.
    this.count = container.size - 1;
    this.index = -1;
  }

  @Override
  public final boolean equals(final Object other) {
    if (!this.entryValid) {
      Errors.fail("This container does not support retaining Map.Entry objects");
      return false;
    }
    if (other instanceof Map.Entry) {
      final Map.Entry e = (Map.Entry) other;
      return java.util.Objects.equals(e.getKey(), this.container.keyAt(this.index))
        && java.util.Objects.equals(e.getValue(), this.container.valueAt(this.index));
    }
    return false;
  }

  @Override
  public final Object getKey() {
    if (!this.entryValid) {
      Errors.fail("This container does not support retaining Map.Entry objects");
      return null;
    }
    return this.container.keyAt(this.index);
  }

  @Override
  public final Object getValue() {
    if (!this.entryValid) {
      Errors.fail("This container does not support retaining Map.Entry objects");
      return null;
    }
    return this.container.valueAt(this.index);
  }

  @Override
  public final boolean hasNext() {
    return this.index < this.count;
  }

  @Override
  public final int hashCode() {
    if (!this.entryValid) {
      Errors.fail("This container does not support retaining Map.Entry objects");
      return 0;
    }
    final Object key = this.container.keyAt(this.index);
    final Object value = this.container.valueAt(this.index);
    // Hash follows the Map.Entry rule of key hash XOR value hash, with null counting as 0.
    return (((key == null) ? 0 : key.hashCode())
      ^ ((value == null) ? 0 : value.hashCode()));
  }

  @Override
  public final Object next() {
    if (!this.hasNext()) {
      Failures.throwNoSuchElement();
      return null;
    }
    // Marks the entry readable again, so next() after a remove() restores access to the entry
    // methods.
    this.entryValid = true;
    ++this.index;
    return this;
  }

  @Override
  public final void remove() {
    if (!this.entryValid) {
      Failures.throwIllegalState();
      return;
    }
    // removeAt shifts later entries down, so index and count step back: removing slot 1 of 3
    // leaves index 0 and count 1, and next() then returns the former slot 2.
    this.container.removeAt(this.index);
    this.index--;
    --this.count;
    this.entryValid = false;
  }

  @Override
  public final Object setValue(final Object value) {
    if (!this.entryValid) {
      Errors.fail("This container does not support retaining Map.Entry objects");
      return null;
    }
    return this.container.setValueAt(this.index, value);
  }

  @Override
  public final String toString() {
    return new StringBuilder().append(this.getKey()).append("=").append(this.getValue()).toString();
  }
}
