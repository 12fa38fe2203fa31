/*
 * Builder that passes its ProtoMessageBase2 default instance straight to ForwardingBase.
 */
package unnamed;

public final class ProtoBuilder extends ForwardingBase {
  public ProtoBuilder(ProtoMessageBase2 defaultInstanceForType) {
    super(defaultInstanceForType);
  }
}
