/*
 * Message type whose static block builds one default instance and registers it with BaseMessage.
 * dynamicMethod returns that instance, a builder over it, a new instance or schema info, depending
 * on the code it is given.
 */
package unnamed;

public final class ProtoMessageFactory
  extends BaseMessage
{
  private static final ProtoMessageFactory DEFAULT_INSTANCE;
  private int flagsBits;
  private int flagsExtra;
  
  static
  {
    ProtoMessageFactory instance = new ProtoMessageFactory();
    DEFAULT_INSTANCE = instance;
    BaseMessage.registerDefault(ProtoMessageFactory.class, instance);
  }
  
  @Override
  public final Object dynamicMethod(int method)
  {
    // Codes are shifted down by one: code 1 returns byte 1, codes 3 to 6 reach cases 2 to 5, and
    // any other code throws.
    switch (method - 1)
    {
    default: 
      throw null;
    case 5: 
      return DEFAULT_INSTANCE;
    case 4: 
      return new MessageBuilder(DEFAULT_INSTANCE);
    case 3: 
      return new ProtoMessageFactory();
    case 2: 
      return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[] { "", "", EnumVerifiers.verifier });
    case 0: 
      break;
    }
    return Byte.valueOf((byte)1);
  }
}
