package unnamed;

public final class ConfigProto extends ProtoMessageBase2 {
  private int bitField0;
  private int firstValue_;
  private int secondValue_;
  private int thirdValue_;

  public static final int MODE_ONE = 1;

  public static final int MODE_TWO = 2;

  public static final int MODE_THREE = 3;

  public static ProtoBuilder newBuilder() {
    return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public final void setThirdValue(int i) {
    bitField0 |= 4;
    thirdValue_ = i;
  }

  @Override
  public final Object dynamicMethod(int method, ProtoMessageBase2 arg1) {
    switch (StateMapper.ordinal(method)) {
      case 3:
        return new ConfigProto();
      case 4:
        return new ProtoBuilder(DEFAULT_INSTANCE);
      case 2:
        return new RawMessageInfo2(DEFAULT_INSTANCE,
            "",
            new Object[] {"", "", "", ""});
      default:
        return null;
    }
  }

  public final void setFirstValue(int i) {
    bitField0 |= 1;
    firstValue_ = i;
  }

  private static final ConfigProto DEFAULT_INSTANCE;
  static {
    ConfigProto defaultInstance = new ConfigProto();
    DEFAULT_INSTANCE = defaultInstance;
    ProtoMessageBase2.registerDefault(ConfigProto.class, defaultInstance);
  }

  public final void setSecondValue(int i) {
    bitField0 |= 2;
    secondValue_ = i;
  }
}
