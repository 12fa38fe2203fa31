/*
 * Declares a message type with one shared default instance, registered at class load and used by
 * dynamicMethod for message info and parsing.
 */
package unnamed;

public final class CacheRecord extends ProtoMessageBase2
{
  private static final CacheRecord DEFAULT_INSTANCE = new CacheRecord();
  private int bitField0;
  private String cacheName = "";
  private ProtoList entries = ProtoArrayList.EMPTY;
  
  static
  {
    ProtoMessageBase2.registerDefaultInstance(CacheRecord.class, DEFAULT_INSTANCE);
  }
  
  @Override
  public final Object dynamicMethod(int method, ProtoMessageBase2 arg)
  {
    // Number 2 gives message info, 3 a new instance and 4 a parser; any other number returns null.
    switch (TextMetrics.getMethodNumber(method))
    {
    case 2: 
      Object[] infoObjects = new Object[3];
      infoObjects[0] = "";
      infoObjects[1] = "";
      infoObjects[2] = "";
      
      RawMessageInfo2 messageInfo = new RawMessageInfo2(DEFAULT_INSTANCE, "", infoObjects);
      return messageInfo;
    case 3: 
      return new CacheRecord();
    case 4: 
      return new ProtoParserRaw(DEFAULT_INSTANCE);
    }
    return null;
  }
}
