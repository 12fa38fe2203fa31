package unnamed;

public final class EmptyProto extends BaseMessage {
  private static final EmptyProto DEFAULT_INSTANCE;
  static {
    EmptyProto defaultInstance = new EmptyProto();
    DEFAULT_INSTANCE = defaultInstance;
    BaseMessage.registerDefault(EmptyProto.class, defaultInstance);
  }

  @Override
  public final Object dynamicMethod(int method) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new RawMessageInfo2(DEFAULT_INSTANCE,
            "", null);
      case 3:
        return new EmptyProto();
      case 4:
        return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        throw null;
    }
  }
}
