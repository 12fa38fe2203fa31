package unnamed;

public final class LongSerializer implements CodecRegistry {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final PrimitiveTypeDescriptor DESCRIPTOR = new PrimitiveTypeDescriptor("kotlin.Long", ByteBufferConstants.SEVENTH_SLOT);

    @Override
    public final Object deserialize(FieldReader decoder) {
        return decoder.readLong();
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(FieldWriter encoder, Object obj) {
        encoder.writeLong(((Number) obj).longValue());
    }
}
