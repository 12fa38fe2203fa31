package unnamed;

import java.util.Arrays;

public final class ByteArrayString extends ByteString implements LazyValue {
    public final byte[] bytes;

    public ByteArrayString(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override // unnamed.ByteString
    public final int computeSize(boolean deterministic) {
        return MultiRoleHolder.fieldSize(this.bytes.length, deterministic);
    }

    @Override // unnamed.ByteString
    public final boolean equalsBytes(ByteString byteString) {
        if (!(byteString instanceof ByteArrayString)) {
            return false;
        }
        ByteArrayString byteArrayString = (ByteArrayString) byteString;
        return Arrays.equals(this.bytes, byteArrayString.bytes);
    }

    @Override // unnamed.ByteString
    public final int hashCode() {
        return Hashing.hashBytes(this.bytes);
    }

    @Override // unnamed.ByteString
    public final boolean isLazy() {
        return false;
    }

    @Override // unnamed.ByteString
    public final String toBase64() {
        return Base64Util.encode(this.bytes);
    }

    @Override // unnamed.ByteString
    public final void writeTo(MultiRoleHolder multiRoleHolder, boolean deterministic) {
        multiRoleHolder.writeByteArray(21, deterministic, this.bytes);
    }
}
