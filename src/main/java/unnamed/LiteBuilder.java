package unnamed;

public final class LiteBuilder extends BaseDelegate {
  public LiteBuilder(GeneratedMessage defaultInstanceForType) {
    super(defaultInstanceForType);
  }
}
