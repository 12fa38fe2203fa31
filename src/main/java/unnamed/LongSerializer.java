/*
 * Serializer for Kotlin Long values with one shared instance; it reads and writes through the
 * encoder's long methods and reports a LONG primitive descriptor.
 */
package unnamed;

public final class LongSerializer implements kotlinx.serialization.KSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final kotlinx.serialization.internal.PrimitiveSerialDescriptor DESCRIPTOR = new kotlinx.serialization.internal.PrimitiveSerialDescriptor("kotlin.Long", kotlinx.serialization.descriptors.PrimitiveKind.LONG.INSTANCE);

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return decoder.decodeLong();
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        // Any Number is accepted and narrowed by longValue, so a Double 3.9 is written as 3.
        encoder.encodeLong(((Number) obj).longValue());
    }
}
