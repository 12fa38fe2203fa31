/*
 * Encodes and decodes a boolean by handing it straight to the encoder's and decoder's boolean
 * primitives. A single shared instance and a primitive descriptor of boolean kind describe it.
 */
package unnamed;

public final class BooleanCodec implements kotlinx.serialization.KSerializer {

    public static final BooleanCodec INSTANCE = new BooleanCodec();

    public static final kotlinx.serialization.internal.PrimitiveSerialDescriptor DESCRIPTOR = new kotlinx.serialization.internal.PrimitiveSerialDescriptor("kotlin.Boolean", kotlinx.serialization.descriptors.PrimitiveKind.BOOLEAN.INSTANCE);

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return decoder.decodeBoolean();
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        // The cast expects a Boolean, so a value of any other type throws ClassCastException
        // before anything is encoded.
        encoder.encodeBoolean((Boolean) value);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

}
