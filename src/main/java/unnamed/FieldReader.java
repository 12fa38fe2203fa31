/*
 * Decoder interface for kotlinx serialization that reads primitives, chars, strings and enum
 * indexes, and opens nested structures through beginStructure, inline values through readInline
 * and whole values through a DeserializationStrategy.
 */
package unnamed;

public interface FieldReader {
   boolean readBoolean();

   byte readByte();

   short readShort();

   float readFloat();

   double readDouble();

   kotlinx.serialization.modules.SerializersModule getModule();

   kotlinx.serialization.encoding.CompositeDecoder beginStructure(kotlinx.serialization.descriptors.SerialDescriptor descriptor);

   Object readValue(kotlinx.serialization.DeserializationStrategy deserializer);

   boolean hasValue();

   char readChar();

   int readInt();

   FieldReader readInline(kotlinx.serialization.descriptors.SerialDescriptor descriptor);

   String readString();

   int readEnum(kotlinx.serialization.descriptors.SerialDescriptor descriptor);

   long readLong();
}
