/*
 * Wraps a byte array as a primitive value that can compute its encoded size, write itself, compare
 * by content and convert to a string. Sizing and writing both go through MultiRoleHolder with the
 * same deterministic flag, and writing uses tag 21. The constructor keeps the array reference it
 * is given, so later changes to that array show up in this value.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayString extends PrimitiveValue implements eqHintText {
    public final byte[] bytes;

    public ByteArrayString(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override // unnamed.ByteString
    public final int computeSize(boolean deterministic) {
        return MultiRoleHolder.fieldSize(this.bytes.length, deterministic);
    }

    @Override // unnamed.ByteString
    public final boolean equalsValue(PrimitiveValue byteString) {
        // Only another ByteArrayString can be equal; two distinct arrays with the same contents
        // compare equal, and hashCode is also content-based, so the two stay consistent.
        if (!(byteString instanceof ByteArrayString)) {
            return false;
        }
        ByteArrayString byteArrayString = (ByteArrayString) byteString;
        return Arrays.equals(this.bytes, byteArrayString.bytes);
    }

    @Override // unnamed.ByteString
    public final int hashCode() {
        return org.bouncycastle.util.Arrays.hashCode(this.bytes);
    }

    @Override // unnamed.ByteString
    public final boolean isNested() {
        return false;
    }

    @Override // unnamed.ByteString
    public final String encodeString() {
        // Converts the bytes to a String using Bouncy Castle's Strings.fromByteArray.
        return org.bouncycastle.util.Strings.fromByteArray(this.bytes);
    }

    @Override // unnamed.ByteString
    public final void writeTo(MultiRoleHolder multiRoleHolder, boolean deterministic) {
        multiRoleHolder.writeByteArray(21, deterministic, this.bytes);
    }
}
