/*
 * Read-only window over another ya2 covering length elements from offset. Each index is checked
 * against length and then shifted by offset, so with offset 3 and length 4, get(0) reads element
 * 3.
 */
package unnamed;

public final class OffsetImmutableList extends ya2 {
  public final transient int offset;
  public final transient int length;
  public final ya2 list;

  public OffsetImmutableList(ya2 list, int i, int length) {
    super(1);
    this.list = list;
    this.offset = i;
    this.length = length;
  }

  @Override
  public final Object get(int i) {
    BitMathUtils.checkElementIndex(i, this.length);
    return this.list.get(i + this.offset);
  }

  @Override
  public final Object[] i() {
    return this.list.i();
  }

  @Override
  public final int k() {
    // Start and end inside the shared i() array are both measured from the backing list's own k.
    return this.list.k() + this.offset;
  }

  @Override
  public final int l() {
    return this.list.k() + this.offset + this.length;
  }

  @Override
  public final ya2 subList(int start, int end) {
    BitMathUtils.checkPositionIndexes(start, end, this.length);
    int off = this.offset;
    return this.list.subList(start + off, end + off);
  }

  @Override
  public final int size() {
    return this.length;
  }
}
