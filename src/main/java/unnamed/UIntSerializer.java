package unnamed;

public final class UIntSerializer implements CodecRegistry {
    public static final UIntSerializer INSTANCE = new UIntSerializer();

    public static final InlineDescriptor UINT_DESCRIPTOR = DispatchHelper.inlineDescriptor(IntCodec.INSTANCE, "kotlin.UInt");

    @Override
    public TypeDescriptor getDescriptor() {
        return UINT_DESCRIPTOR;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        int data = ((UnsignedInt) value).value;
        encoder.encodeInline(UINT_DESCRIPTOR).encodeInt(data);
    }

    @Override
    public Object deserialize(FieldReader decoder) {
        int value = decoder.readGroup(UINT_DESCRIPTOR).readInt32();
        return new UnsignedInt(value);
    }
}
