/*
 * Holds fields as raw (tag, value) pairs in parallel arrays, where the wire type fixes each
 * value's class: Long for varint and fixed64, ByteString2 for length-delimited, a nested
 * UnknownFieldData for groups and Integer for fixed32. addField appends only while the instance is
 * mutable, growing both arrays through ensureCapacity. getSerializedSize and writeTo walk the
 * first count pairs in insertion order, recursing into groups, and the size is cached after the
 * first computation. equals and hashCode look only at the first count entries, so spare array
 * slots don't matter.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldData {
   /**
    * Shared empty instance that is not mutable, so addField on it goes to throwUnsupported instead
    * of appending.
    */
   public static final UnknownFieldData EMPTY = new UnknownFieldData(0, new int[0], new Object[0], false);
   public int[] tags;
   public Object[] values;
   public int count;
   public boolean mutable;
   /**
    * Cached byte size; -1 means not yet computed.
    */
   public int memoizedSize;

   public UnknownFieldData(int count, int[] tags, Object[] values, boolean mutable) {
      super();
      this.memoizedSize = -1;
      this.count = count;
      this.tags = tags;
      this.values = values;
      this.mutable = mutable;
   }

   public final void ensureCapacity(int capacity) {
      if (capacity > this.tags.length) {
         int current = this.count;
         // Grows to half again the current count, or to the requested capacity if larger, and
         // never below 8: count 8 needing 9 grows to 12, and count 0 needing 1 grows to 8.
         capacity = Math.max(current + current / 2, capacity);
         if (capacity < 8) {
            capacity = 8;
         }

         this.tags = Arrays.copyOf(this.tags, capacity);
         this.values = Arrays.copyOf(this.values, capacity);
      }
   }

   // Size in bytes of all fields when written; tags hold the field number above the low 3 wire-type bits
   public final int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      }

      size = 0;
      for (int index = 0; index < this.count; index++) {
         int tag = this.tags[index];
         // For example, tag 26 gives field number 3 and wire type 2.
         int fieldNumber = tag >>> 3;
         int wireType = tag & 7;
         if (wireType == 0) {
            long varint = (Long)this.values[index];
            // A varint costs the tag's size plus the value's varint length.
            size += CodedWriter.tagSize(fieldNumber) + CodedWriter.varintSize(varint);
         } else if (wireType == 1) {
            ((Long)this.values[index]).getClass();
            // A fixed64 value is always 8 bytes after the tag; the preceding getClass only makes a
            // null or non-Long value fail here.
            size += CodedWriter.tagSize(fieldNumber) + 8;
         } else if (wireType == 2) {
            size += CodedWriter.bytesFieldSize(fieldNumber, (ByteString2)this.values[index]);
         } else if (wireType == 3) {
            // A group is written as a start tag and an end tag of equal size, around the nested
            // fields' own size, computed recursively.
            size += CodedWriter.tagSize(fieldNumber) * 2 + ((UnknownFieldData)this.values[index]).getSerializedSize();
         } else if (wireType == 5) {
            ((Integer)this.values[index]).getClass();
            // A fixed32 value is always 4 bytes after the tag.
            size += CodedWriter.tagSize(fieldNumber) + 4;
         } else {
            // Wire types 4, 6 and 7 are rejected, and the size is not cached.
            ApiCallback.throwException(InvalidProtocolException.invalidWireType());
            return 0;
         }
      }

      this.memoizedSize = size;
      return size;
   }

   public final void addField(int tag, Object value) {
      if (this.mutable) {
         // Both arrays grow together, so tags and values always keep the same length.
         this.ensureCapacity(this.count + 1);
         int position = this.count;
         this.tags[position] = tag;
         this.values[position] = value;
         this.count = position + 1;
      } else {
         ApiCallback.throwUnsupported();
      }
   }

   public final void writeTo(CodedWriterAdapter writer) throws IOException {
      // With no fields, nothing at all is written.
      if (this.count != 0) {
         CodedWriter output = (CodedWriter)writer.output;
         for(int index = 0; index < this.count; ++index) {
            int tag = this.tags[index];
            Object value = this.values[index];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType != 0) {
               if (wireType != 1) {
                  if (wireType != 2) {
                     if (wireType != 3) {
                        if (wireType != 5) {
                           OverlayPermissionHelper.throwRuntime(InvalidProtocolException.invalidWireType());
                           return;
                        } else {
                           output.writeFixed32(fieldNumber, (Integer)value);
                        }
                     } else {
                        // Start tag (type 3), then the nested fields through the same writer, then
                        // an end tag (type 4) with the same field number.
                        output.writeTag(fieldNumber, 3);
                        ((UnknownFieldData)value).writeTo(writer);
                        output.writeTag(fieldNumber, 4);
                     }
                  } else {
                     output.writeBytes(fieldNumber, (ByteString2)value);
                  }
               } else {
                  output.writeFixed64(fieldNumber, (Long)value);
               }
            } else {
               output.writeVarint(fieldNumber, (Long)value);
            }
         }
      }

   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      label74: {
         label73: {
            result = true;
            if (this == other) {
               return true;
            }

            if (other == null) {
               result = false;
            } else {
               if (other instanceof UnknownFieldData) {
                  UnknownFieldData fields = (UnknownFieldData)other;
                  int fieldCount = this.count;
                  // Counts must match first; then tags are compared position by position, then
                  // values, so the same fields in another order are not equal.
                  if (fieldCount == fields.count) {
                     int[] ownTags = this.tags;
                     int[] otherTags = fields.tags;

                     for(int index = 0; index < fieldCount; ++index) {
                        if (ownTags[index] != otherTags[index]) {
                           result = false;
                           break label73;
                        }
                     }

                     Object[] ownValues = this.values;
                     Object[] otherValues = fields.values;
                     int valueCount = this.count;

                     for(fieldCount = 0; fieldCount < valueCount; ++fieldCount) {
                        // Values are compared with their own equals, so a nested group is compared
                        // recursively.
                        if (!ownValues[fieldCount].equals(otherValues[fieldCount])) {
                           result = false;
                           break label73;
                        }
                     }

                     return true;
                  }
               }

               result = false;
            }
            break label74;
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Combines the count, a running hash of the tags and a running hash of the values, each
      // seeded with 17; an empty instance gives (527 * 31 + 17) * 31 + 17 = 506991.
      int hash = this.count;
      hash = (hash + 527) * 31;
      int[] ownTags = this.tags;
      int valuesHash = 17;
      int tagsHash = 17;

      int index;
      for(index = 0; index < this.count; ++index) {
         tagsHash = tagsHash * 31 + ownTags[index];
      }

      hash = (hash + tagsHash) * 31;
      Object[] ownValues = this.values;
      index = this.count;

      for(tagsHash = 0; tagsHash < index; ++tagsHash) {
         valuesHash = valuesHash * 31 + ownValues[tagsHash].hashCode();
      }

      hash += valuesHash;
      return hash;
   }
}
