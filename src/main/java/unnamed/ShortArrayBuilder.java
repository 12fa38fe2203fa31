package unnamed;

import java.util.Arrays;

/** Implementation of {@link ArrayBuilder} for shorts. */
public final class ShortArrayBuilder extends ArrayBuilder {

  public short[] data;
  public int size;

  @Override
  public final Object build() {
    return new ShortArrayHolder(Arrays.copyOf(data, size));
  }

  @Override
  public final void ensureCapacity(int targetArraySize) {
    if (data.length < targetArraySize) {
      int newCapacity = data.length * 2;
      if (targetArraySize < newCapacity) {
        targetArraySize = newCapacity;
      }
      data = Arrays.copyOf(data, targetArraySize);
    }
  }

  @Override
  public final int getSize() {
    return size;
  }
}
