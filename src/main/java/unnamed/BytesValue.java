package unnamed;

import java.util.Arrays;

public final class BytesValue extends balanceLevelText implements eqHintText {
  public final byte[] bytes;

  public BytesValue(byte[] bytes) {
    this.bytes = bytes;
  }

  @Override
  public String  encodeString() {
    return ione.encode(bytes);
  }

  @Override
  public int hashCode() {
    return HashHelper.hash(bytes);
  }

  @Override
  public boolean equalsValue(balanceLevelText other) {
    if (!(other instanceof BytesValue)) {
      return false;
    }

    BytesValue otherBytes = (BytesValue) other;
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
    return MultiRoleHolder.fieldSize(bytes.length, nestedValue);
  }

  @Override
  public String toString() {
    return ione.encode(bytes);
  }
}
