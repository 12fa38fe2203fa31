package unnamed;

public final class ULongSerializer
implements CodecRegistry {

    public static final ULongSerializer INSTANCE;
    public static final SerialDescriptorImpl descriptor;

    static {
        INSTANCE = new ULongSerializer();
        descriptor = DispatchHelper.inlineDescriptor(LongSerializer.INSTANCE, "kotlin.ULong");
    }

    @Override
    public Object deserialize(FieldReader decoder) {
        long code = decoder.readGroup(descriptor).readLong();
        return new UnsignedLong(code);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object object) {
        long value = ((UnsignedLong)object).value;
        encoder.writeGroup(descriptor).writeLong(value);
    }
}
