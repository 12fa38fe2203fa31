package unnamed;

import java.util.Objects;

/** Immutable object list backed by the first {@code length} slots of an array. */
public final class ImmutableObjectList extends ya2 {

  public static final ImmutableObjectList EMPTY = new ImmutableObjectList(new Object[0], 0);

  public final transient Object[] elements;
  public final transient int length;

  /** @param array backing array; only {@code [0, length)} contains this list's elements */
  public ImmutableObjectList(Object[] array, int length) {
    super(1);
    this.elements = array;
    this.length = length;
  }

  @Override public final Object get(int index) {
    BitMathUtils.checkElementIndex(index, length);
    Object value = elements[index];
    // A null slot inside [0, length) throws NullPointerException here.
    return Objects.requireNonNull(value);
  }

  /**
   * Returns the backing array itself, including any slots past length.
   */
  @Override public final Object[] i() { return elements; }
  @Override public final int k() { return 0; }
  @Override public final int l() { return length; }

  /**
   * dst needs at least length slots, or arraycopy throws.
   */
  @Override public final int n(Object[] dst) {
    System.arraycopy(elements, 0, dst, 0, length);
    return length;
  }

  @Override public final int size() { return length; }
}
