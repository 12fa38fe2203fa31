/*
 * kotlinx serializer that writes an UnsignedLong as an inline value named kotlin.ULong over the
 * plain long serializer. It passes the wrapped long through unchanged in both directions. INSTANCE
 * and descriptor are each created once, at class load.
 */
package unnamed;

public final class ULongSerializer
implements kotlinx.serialization.KSerializer {

    public static final ULongSerializer INSTANCE;
    public static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        INSTANCE = new ULongSerializer();
        descriptor = kotlinx.serialization.internal.InlineClassDescriptorKt.InlinePrimitiveDescriptor("kotlin.ULong", LongSerializer.INSTANCE);
    }

    @Override
    public Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        long code = decoder.decodeInline(descriptor).decodeLong();
        return new UnsignedLong(code);
    }

    @Override
    public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object object) {
        // Any argument that is not an UnsignedLong fails this cast with ClassCastException.
        long value = ((UnsignedLong)object).value;
        encoder.encodeInline(descriptor).encodeLong(value);
    }
}
