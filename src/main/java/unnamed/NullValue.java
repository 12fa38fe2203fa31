/*
 * Represents null in the PrimitiveValue hierarchy through a shared singleton. Every NullValue
 * equals every other one, and all of them hash to -1. It writes an empty byte array through
 * writeByteArray, so computeSize sizes a field with zero content bytes.
 */
package unnamed;

public final class NullValue extends PrimitiveValue {
    public static final NullValue INSTANCE = new NullValue();
    public static final byte[] EMPTY_BYTES = new byte[0];

    @Override
    public final int hashCode() {
        return -1;
    }

    @Override
    public final boolean equalsValue(PrimitiveValue other) {
        if (!(other instanceof NullValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean isNested() {
        return false;
    }

    @Override
    public final int computeSize(boolean withTag) {
        return MultiRoleHolder.fieldSize(0, withTag);
    }

    @Override
    public final void writeTo(MultiRoleHolder out, boolean withTag) {
        byte[] contents = EMPTY_BYTES;
        out.writeByteArray(5, withTag, contents);
    }

    @Override
    public final String toString() {
        return "NULL";
    }
}
