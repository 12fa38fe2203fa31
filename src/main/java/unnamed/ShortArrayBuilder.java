/*
 * Growable short buffer in which size counts the filled slots of data; build copies exactly the
 * first size entries and position reports that same count.
 */
package unnamed;

import java.util.Arrays;

/** Implementation of {@link ArrayBuilder} for shorts. */
public final class ShortArrayBuilder extends kotlinx.serialization.internal.PrimitiveArrayBuilder {

  public short[] data;
  public int size;

  @Override
  public final Object build$kotlinx_serialization_core() {
    return new ShortArrayHolder(Arrays.copyOf(data, size));
  }

  @Override
  public final void ensureCapacity$kotlinx_serialization_core(int targetArraySize) {
    if (data.length < targetArraySize) {
      // The new length is the larger of the request and twice the current length; for example,
      // length 10 asked for 12 grows to 20, and asked for 25 grows to 25.
      int newCapacity = data.length * 2;
      if (targetArraySize < newCapacity) {
        targetArraySize = newCapacity;
      }
      data = Arrays.copyOf(data, targetArraySize);
    }
  }

  @Override
  public final int getPosition$kotlinx_serialization_core() {
    return size;
  }
}
