package unnamed;

public final class ShortArraySerializer extends AbstractCodec {
  public static final ShortArraySerializer INSTANCE = new ShortArraySerializer(Codecs.INSTANCE);

  public ShortArraySerializer(CodecRegistry registry) {
    super(registry);
  }

  @Override
  public final int sizeOf(Object shortListDecoder) {
    return ((ShortArrayHolder) shortListDecoder).data.length;
  }

  @Override
  public final void readElement(Reader reader, int base, Object target) {
    ShortArrayBuilder acc = (ShortArrayBuilder) target;
    acc.getClass();
    short val = reader.elementReader(fieldTag, base).readShort();
    ArrayBuilder.ensureRoom(acc);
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
    shortArrayBuilder.ensureCapacity(10);
    return shortArrayBuilder;
  }

  @Override
  public final Object emptyValue() {
    short[] array = new short[0];
    return new ShortArrayHolder(array);
  }

  @Override
  public final void writeElements(Writer writer, Object shortListDecoder, int indexes) {
    short[] data = ((ShortArrayHolder) shortListDecoder).data;
    writer.getClass();
    for (int i = 0; i < indexes; i++) {
      writer.elementWriter(fieldTag, i).writeShort(data[i]);
    }
  }
}
