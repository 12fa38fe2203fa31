package unnamed;

public final class ShortArraySerializer extends kotlinx.serialization.internal.PrimitiveArraySerializer {
  public static final ShortArraySerializer INSTANCE = new ShortArraySerializer(kotlinx.serialization.internal.UShortSerializer.INSTANCE);

  public ShortArraySerializer(kotlinx.serialization.KSerializer registry) {
    super(registry);
  }

  @Override
  public final int collectionSize(Object shortListDecoder) {
    return ((ShortArrayHolder) shortListDecoder).data.length;
  }

  @Override
  public final void readElement(kotlinx.serialization.encoding.CompositeDecoder reader, int base, kotlinx.serialization.internal.PrimitiveArrayBuilder target, boolean checkIndex) {
    ShortArrayBuilder acc = (ShortArrayBuilder) target;
    acc.getClass();
    short val = reader.decodeInlineElement(getDescriptor(), base).decodeShort();
    acc.ensureCapacity$kotlinx_serialization_core(acc.size + 1);
    short[] array = acc.data;
    int i = acc.size;
    acc.size = i + 1;
    array[i] = val;
  }

  @Override
  public final Object toBuilder(Object shortListDecoder) {
    short[] array = ((ShortArrayHolder) shortListDecoder).data;
    ShortArrayBuilder shortArrayBuilder = new ShortArrayBuilder();
    shortArrayBuilder.data = array;
    shortArrayBuilder.size = array.length;
    shortArrayBuilder.ensureCapacity$kotlinx_serialization_core(10);
    return shortArrayBuilder;
  }

  @Override
  public final Object empty() {
    short[] array = new short[0];
    return new ShortArrayHolder(array);
  }

  @Override
  public final void writeContent(kotlinx.serialization.encoding.CompositeEncoder writer, Object shortListDecoder, int indexes) {
    short[] data = ((ShortArrayHolder) shortListDecoder).data;
    writer.getClass();
    for (int i = 0; i < indexes; i++) {
      writer.encodeInlineElement(getDescriptor(), i).encodeShort(data[i]);
    }
  }
}
