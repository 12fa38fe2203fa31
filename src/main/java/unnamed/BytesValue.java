/*
 * Wraps a byte array as a primitive value that compares, hashes, prints and serializes by its
 * contents, and writes it with tag 20 through MultiRoleHolder. The constructor keeps the array it
 * is given without copying it, so later changes to that array change this value's hash and
 * equality.
 */
package unnamed;

import java.util.Arrays;

public final class BytesValue extends PrimitiveValue implements eqHintText {
  public final byte[] bytes;

  public BytesValue(byte[] bytes) {
    this.bytes = bytes;
  }

  @Override
  public String  encodeString() {
    return org.bouncycastle.util.Strings.fromByteArray(bytes);
  }

  @Override
  public int hashCode() {
    return org.bouncycastle.util.Arrays.hashCode(bytes);
  }

  @Override
  public boolean equalsValue(PrimitiveValue other) {
    if (!(other instanceof BytesValue)) {
      return false;
    }

    BytesValue otherBytes = (BytesValue) other;
    // Two instances holding separate arrays with the same bytes are equal.
    return Arrays.equals(this.bytes, otherBytes.bytes);
  }

  @Override
  public void writeTo(MultiRoleHolder output, boolean type) {
    output.writeByteArray(20, type, bytes);
  }

  @Override
  public boolean isNested() {
    return false;
  }

  @Override
  public int computeSize(boolean nestedValue) {
    // The size depends only on the array length and the nesting flag, not on the byte values.
    return MultiRoleHolder.fieldSize(bytes.length, nestedValue);
  }

  @Override
  public String toString() {
    return org.bouncycastle.util.Strings.fromByteArray(bytes);
  }
}
