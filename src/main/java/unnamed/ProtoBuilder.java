package unnamed;

public final class ProtoBuilder extends BaseDelegate {
  public ProtoBuilder(GeneratedMessage defaultInstanceForType) {
    super(defaultInstanceForType);
  }
}
