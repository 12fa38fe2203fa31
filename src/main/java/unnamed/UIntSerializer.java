/*
 * A kotlinx.serialization serializer for UnsignedInt that encodes it as an inline value over a
 * plain int, under one shared descriptor named kotlin.UInt. Serializing unwraps the int and writes
 * it with encodeInt, and deserializing reads an int and wraps it in a new UnsignedInt.
 */
package unnamed;

public final class UIntSerializer implements kotlinx.serialization.KSerializer {
    public static final UIntSerializer INSTANCE = new UIntSerializer();

    public static final kotlinx.serialization.descriptors.SerialDescriptor UINT_DESCRIPTOR = kotlinx.serialization.internal.InlineClassDescriptorKt.InlinePrimitiveDescriptor("kotlin.UInt", kotlinx.serialization.internal.IntSerializer.INSTANCE);

    @Override
    public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return UINT_DESCRIPTOR;
    }

    @Override
    public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        // The value must be an UnsignedInt, or this cast throws ClassCastException.
        int data = ((UnsignedInt) value).value;
        encoder.encodeInline(UINT_DESCRIPTOR).encodeInt(data);
    }

    @Override
    public Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        int value = decoder.decodeInline(UINT_DESCRIPTOR).decodeInt();
        return new UnsignedInt(value);
    }
}
