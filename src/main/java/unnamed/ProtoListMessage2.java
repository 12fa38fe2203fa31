package unnamed;

/** Message holding a repeated list of {@link ProtoItem} entries. */
public final class ProtoListMessage2 extends GeneratedMessage {
  private static final ProtoListMessage2 DEFAULT_INSTANCE = new ProtoListMessage2();
  private ProtoList zza = ProtoArrayList.EMPTY;

  static {
    GeneratedMessage.registerDefaultInstance(ProtoListMessage2.class, DEFAULT_INSTANCE);
  }

  public static ProtoMessageWrapper newBuilder() {
    return (ProtoMessageWrapper) DEFAULT_INSTANCE.createBuilder();
  }

  public final void addItem(ProtoItem item) {
    ProtoList zza = this.zza;
    // copy the list into a larger mutable one before the first write
    if (!((ProtoListBase) zza).isMutable) {
      int size = zza.size();
      zza = zza.mutableCopyWithCapacity(size + size);
      this.zza = zza;
    }
    zza.add(item);
  }

  @Override
  public final Object dynamicMethod(int method, GeneratedMessage arg) {
    int index = TextMetrics.methodKind(method);
    // 2: message info, 3: new instance, 4: new builder
    if (index != 2) {
      if (index != 3) {
        if (index != 4) {
          return null;
        }
        return new ProtoMessageWrapper(DEFAULT_INSTANCE);
      }
      return new ProtoListMessage2();
    }
    Object[] objects = {"", ProtoItem.class};
    ProtoListMessage2 defaultInstance = DEFAULT_INSTANCE;
    return new RawMessageInfo2(defaultInstance, "", objects);
  }

  public final int getItemCount() {
    return zza.size();
  }
}
