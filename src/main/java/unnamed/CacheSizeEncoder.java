/*
 * Serializes a CacheSizeSnapshot by writing its current and maximum byte sizes to an encoding
 * context under two tagged field descriptors.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;

public final class CacheSizeEncoder
  implements ProtoEncoder
{
  public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();
  
  /**
   * Each descriptor carries a Protobuf annotation map whose tag, 1 or 2, sets the field number
   * written.
   */
  public static final FieldDescriptor currentCacheSizeBytesDescriptor = new FieldDescriptor("currentCacheSizeBytes",
    TextMetrics.unmodifiable(TextMetrics.buildMap(Protobuf.class, new IntTagImpl(1))));
  
  public static final FieldDescriptor maxCacheSizeBytesDescriptor = new FieldDescriptor("maxCacheSizeBytes",
    TextMetrics.unmodifiable(TextMetrics.buildMap(Protobuf.class, new IntTagImpl(2))));
  
  @Override
  public final void encode(Object value, Object context) throws IOException
  {
    CacheSizeSnapshot snapshot = (CacheSizeSnapshot) value;
    EncodingContext out = (EncodingContext) context;
    // The current size is written before the maximum, matching the tag order 1 then 2.
    out.add(currentCacheSizeBytesDescriptor, snapshot.currentCacheSizeBytes);
    out.add(maxCacheSizeBytesDescriptor, snapshot.maxCacheSizeBytes);
  }
}
