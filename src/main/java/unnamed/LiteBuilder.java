/*
 * Builder that passes its GeneratedMessage default instance straight to ForwardingBase.
 */
package unnamed;

public final class LiteBuilder extends ForwardingBase {
  public LiteBuilder(GeneratedMessage defaultInstanceForType) {
    super(defaultInstanceForType);
  }
}
