package unnamed;

public final class BooleanCodec implements CodecRegistry {

    public static final BooleanCodec INSTANCE = new BooleanCodec();

    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Boolean", ByteBufferConstants.FIRST_SLOT);

    @Override
    public final Object deserialize(FieldReader decoder) {
        return decoder.readBooleanNoTag();
    }

    @Override
    public final void serialize(ValueWriter encoder, Object value) {
        encoder.writeBoolean((Boolean) value);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

}
