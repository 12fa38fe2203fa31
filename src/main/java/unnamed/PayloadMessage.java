/*
 * Message type with a nested payload and an int value that starts at 1000, registered as its
 * class's default instance when the class loads. dynamicMethod answers requests by the index
 * TextMetrics.methodIndex derives from the operation: 2 returns message info built on the default
 * instance, 3 a new empty message, 4 a builder over the default instance, and any other index
 * null.
 */
package unnamed;

public final class PayloadMessage extends ProtoMessageBase2 {
   public static final int TYPE_FIELD_ONE = 1;
   public static final int TYPE_FIELD_TWO = 2;
   private static final PayloadMessage DEFAULT_INSTANCE;
   private int presenceBits;
   private NestedPayload payload;
   private int value = 1000;

   static {
      PayloadMessage defaultInstance = new PayloadMessage();
      DEFAULT_INSTANCE = defaultInstance;
      ProtoMessageBase2.registerDefaultInstance(PayloadMessage.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(int operation, ProtoMessageBase2 argument) {
      switch(TextMetrics.methodIndex(operation)) {
      case 2:
         Object[] objects = new Object[]{"", "", EnumVerifiers.verifier, ""};
         PayloadMessage defaultInstance = DEFAULT_INSTANCE;
         return new RawMessageInfo2(defaultInstance, "", objects);
      case 3:
         return new PayloadMessage();
      case 4:
         return new BuilderB(DEFAULT_INSTANCE);
      default:
         return null;
      }
   }
}
