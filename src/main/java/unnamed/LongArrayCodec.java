/*
 * kotlinx.serialization codec for arrays of unsigned longs held in LongArrayHolder, built on
 * ULongSerializer for DEFAULT_INSTANCE. Decoding goes through a LongArrayBuilder that grows as
 * elements are read. Encoding writes the first given count of elements one by one as inline
 * elements of the descriptor.
 */
package unnamed;

public final class LongArrayCodec extends kotlinx.serialization.internal.PrimitiveArraySerializer {
    public static final LongArrayCodec DEFAULT_INSTANCE = new LongArrayCodec(ULongSerializer.INSTANCE);

    public LongArrayCodec(kotlinx.serialization.KSerializer codecRegistry) {
        super(codecRegistry);
    }

    @Override // unnamed.AbstractCodec
    public final int collectionSize(Object obj) {
        return ((LongArrayHolder) obj).values.length;
    }

    @Override // unnamed.AbstractCodec
    public final void readElement(kotlinx.serialization.encoding.CompositeDecoder reader, int index, kotlinx.serialization.internal.PrimitiveArrayBuilder arrayBuilder, boolean checkIndex) {
        LongArrayBuilder longArrayBuilder = (LongArrayBuilder) arrayBuilder;
        longArrayBuilder.getClass();
        // Each element is decoded as a long through the inline decoder for its index. Capacity is
        // ensured for one more slot before the write, and size is increased after the value is
        // stored.
        long value = reader.decodeInlineElement(getDescriptor(), index).decodeLong();
        longArrayBuilder.ensureCapacity(longArrayBuilder.size + 1);
        longArrayBuilder.values[longArrayBuilder.size++] = value;
    }

    @Override // unnamed.AbstractCodec
    public final Object toBuilder(Object instance) {
        // The builder takes the holder's own array and its full length as the size, so decoded
        // elements are appended after the existing ones.
        long[] values = ((LongArrayHolder) instance).values;
        LongArrayBuilder longArrayBuilder = new LongArrayBuilder();
        longArrayBuilder.values = values;
        longArrayBuilder.size = values.length;
        // Asks for a capacity of at least 10 after adopting the array.
        longArrayBuilder.ensureCapacity(10);
        return longArrayBuilder;
    }

    @Override // unnamed.AbstractCodec
    public final Object empty() {
        return new LongArrayHolder(new long[0]);
    }

    @Override // unnamed.AbstractCodec
    public final void writeContent(kotlinx.serialization.encoding.CompositeEncoder writer, Object obj, int i) {
        long[] values = ((LongArrayHolder) obj).values;
        writer.getClass();
        // Writes only the first i values; with i equal to 0 nothing is written even if the array
        // has elements.
        for (int i2 = 0; i2 < i; i2++) {
            writer.encodeInlineElement(getDescriptor(), i2).encodeLong(values[i2]);
        }
    }
}
