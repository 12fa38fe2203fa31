/*
 * Message type with name, value, timestamp and nested-message fields, whose default instance is
 * registered with ProtoMessageBase2 at class load.
 */
package unnamed;

public final class RecordMessage extends ProtoMessageBase2 {
  private int bits;
  private String name;
  private String value;
  private long timestamp;
  private SubMessage subMessage;

  private static final RecordMessage defaultInstance = new RecordMessage();

  static {
    ProtoMessageBase2.registerDefaultInstance(RecordMessage.class, RecordMessage.defaultInstance);
  }

  {
    this.name = "";
    this.value = "";
  }

  public RecordMessage() {

  }

  @Override
  public final Object dynamicMethod(final int methodToCall, final ProtoMessageBase2 arg_1) {
    // Ordinal 2 yields message info built on the default instance, 3 a fresh instance and 4 a
    // ProtoParserRaw around the default; any other ordinal gives null.
    switch (TextMetrics.toOrdinal(methodToCall)) {
    default: {
      return null;
    }
    case 2:
      return new RawMessageInfo2(RecordMessage.defaultInstance, "", new Object[]{
        "", "",
        "", "", ""
      });
    case 3:
      return new RecordMessage();
    case 4:
      return new ProtoParserRaw(RecordMessage.defaultInstance);
    }
  }
}
