/*
 * Builder that hands the given message instance to ForwardingBase.
 */
package unnamed;

public final class FeatureConfigBuilder extends ForwardingBase {
   public FeatureConfigBuilder(ProtoMessageBase2 instance) {
      super(instance);
   }
}
