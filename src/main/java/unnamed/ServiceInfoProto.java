package unnamed;

public final class ServiceInfoProto extends ProtoMessageBase2 {
  public static final int MODE_ONE = 1;
  public static final int MODE_TWO = 2;
  public static final int MODE_THREE = 3;
  public static final int MODE_FOUR = 4;
  public static final int MODE_FIVE = 5;
  public static final int MODE_SIX = 6;

  private int bitField0;
  private int bitField1;
  private int count;
  private NestedProto firstItem;
  private NestedProto secondItem;
  private NestedProto thirdItem;

  private ProtoList items = ProtoArrayList.EMPTY;

  @Override
  public final Object dynamicMethod(
      int method,
      ProtoMessageBase2 arg1) {
    switch (StateMapper.ordinal(method)) {
      case 3:
        return new ServiceInfoProto();
      case 4:
        return new DefaultInstanceRef(DEFAULT_INSTANCE);
      case 2:
        return new RawMessageInfo2(DEFAULT_INSTANCE,
            "",
            new Object[] {
                "", "", "", "", "", "",
                NestedProto.class, ""
            });
      default:
        return null;
    }
  }

  private static final ServiceInfoProto DEFAULT_INSTANCE;

  static {
    ServiceInfoProto defaultInstance = new ServiceInfoProto();
    DEFAULT_INSTANCE = defaultInstance;
    ProtoMessageBase2.registerDefault(ServiceInfoProto.class, defaultInstance);
  }

}
