/*
 * A message type with four int fields, built on ProtoMessageBase2. dynamicMethod returns its
 * schema description, a new instance or a builder, depending on the requested method index. The
 * shared DEFAULT_INSTANCE is registered with the base class when FeatureConfig is loaded.
 */
package unnamed;

public final class FeatureConfig extends ProtoMessageBase2 {
   private static final FeatureConfig DEFAULT_INSTANCE = new FeatureConfig();
   private int firstValue;
   private int secondValue;
   private int thirdValue;
   private int fourthValue;

   static {
      ProtoMessageBase2.registerDefaultInstance(FeatureConfig.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke, ProtoMessageBase2 arg) {
      // Index 2 describes the fields with a four-entry object array, 3 creates an empty message
      // and 4 a builder. Other indexes return null.
      switch(TextMetrics.methodIndex(methodToInvoke)) {
      case 2:
         Object[] objects = new Object[]{"", "", "", ""};
         return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new FeatureConfig();
      case 4:
         return new MessageBuilder(DEFAULT_INSTANCE);
      default:
         return null;
      }
   }
}
