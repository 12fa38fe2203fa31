/*
 * Protobuf-style message type whose default instance is registered with ProtoMessageBase2 at class
 * load; dynamicMethod maps ordinal 2 to message info, 3 to a new instance and 4 to a builder, and
 * returns null otherwise.
 */
package unnamed;

public final class PairMessage extends ProtoMessageBase2 {
  private static final PairMessage defaultInstance = new PairMessage();

  private int bits;
  private int code;
  private String firstText;
  private String secondText;

  static {
    ProtoMessageBase2.registerDefaultInstance(PairMessage.class, PairMessage.defaultInstance);
  }

  {
    firstText = "";
    secondText = "";
  }

  public PairMessage() {
  }

  @Override
  public final Object dynamicMethod(final int which, final ProtoMessageBase2 arg) {
    switch (TextMetrics.toOrdinal(which)) {
    case 2:
      return new RawMessageInfo2(PairMessage.defaultInstance, "", new Object[] {
        "", "", "", "",
      });
    case 3:
      return new PairMessage();
    case 4:
      return new BuilderB(PairMessage.defaultInstance);
    }
    return null;
  }
}
