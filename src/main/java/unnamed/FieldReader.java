package unnamed;

public interface FieldReader {
   boolean readBoolean();

   byte readByte();

   short readShort();

   float readFloat();

   double readDouble();

   SerialModule getModule();

   CompositeReader beginStructure(ValueDescriptor descriptor);

   Object readValue(ValueDeserializer deserializer);

   boolean hasValue();

   char readChar();

   int readInt();

   FieldReader readInline(ValueDescriptor descriptor);

   String readString();

   int readEnum(ValueDescriptor descriptor);

   long readLong();
}
