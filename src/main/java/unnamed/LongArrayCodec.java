package unnamed;

public final class LongArrayCodec extends AbstractCodec {
    public static final LongArrayCodec DEFAULT_INSTANCE = new LongArrayCodec(ULongSerializer.INSTANCE);

    public LongArrayCodec(CodecRegistry codecRegistry) {
        super(codecRegistry);
    }

    @Override // unnamed.AbstractCodec
    public final int sizeOf(Object obj) {
        return ((LongArrayHolder) obj).values.length;
    }

    @Override // unnamed.AbstractCodec
    public final void readInto(Reader reader, int index, Object arrayBuilder) {
        LongArrayBuilder longArrayBuilder = (LongArrayBuilder) arrayBuilder;
        longArrayBuilder.getClass();
        long value = reader.getField(this.descriptor, index).readLong();
        ArrayBuilders.ensureRoom(longArrayBuilder);
        longArrayBuilder.values[longArrayBuilder.size++] = value;
    }

    @Override // unnamed.AbstractCodec
    public final Object toBuilder(Object instance) {
        long[] values = ((LongArrayHolder) instance).values;
        LongArrayBuilder longArrayBuilder = new LongArrayBuilder();
        longArrayBuilder.values = values;
        longArrayBuilder.size = values.length;
        longArrayBuilder.ensureCapacity(10);
        return longArrayBuilder;
    }

    @Override // unnamed.AbstractCodec
    public final Object newEmpty() {
        return new LongArrayHolder(new long[0]);
    }

    @Override // unnamed.AbstractCodec
    public final void writeTo(Writer writer, Object obj, int i) {
        long[] values = ((LongArrayHolder) obj).values;
        writer.getClass();
        for (int i2 = 0; i2 < i; i2++) {
            writer.field(this.descriptor, i2).writeLong(values[i2]);
        }
    }
}
