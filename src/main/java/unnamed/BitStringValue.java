/*
 * Writes a bit-string value under tag 3 and reports its encoded size. With variant 0, the array's
 * first byte counts the unused low bits of the last byte, and writeTo clears those bits on output
 * without changing the stored array; any other variant writes the bytes as they are.
 */
package unnamed;

public final class BitStringValue extends holding {
   public final int variant;

   public BitStringValue(int padBits, byte[] data) {
      super(padBits, data);
      this.variant = 0;
   }

   public BitStringValue(byte[] data, int variant, byte flag) {
      super(data);
      this.variant = variant;
   }

   @Override
   public final void writeTo(MultiRoleHolder out, boolean withTag) {
      int variant = this.variant;
      byte[] data = this.value;
      switch(variant) {
      case 0:
         // The first byte gives the number of unused bits; those bits of the last byte are written as zero
         int padBits = data[0] & 255;
         int length = data.length;
         int lastIndex = length - 1;
         byte last = data[lastIndex];
         // Example: padBits 3 gives mask 0xF8, so a stored last byte 0xFF is written as 0xF8 and
         // the longer path runs, while a last byte already equal to 0xF8 takes the single-call
         // path.
         last = (byte)((255 << padBits) & last);
         if (last == data[lastIndex]) {
            out.writeByteArray(3, withTag, data);
         } else {
            out.writeOptionalTag(3, withTag);
            // The length counts the whole array, pad-count byte included, matching the lastIndex
            // bytes plus the one masked byte written after it.
            out.writeInt32(length);
            out.writeBytes(data, 0, lastIndex);
            out.writeByte(last);
         }
         break;
      default:
    	  out.writeByteArray(3, withTag, data);
      }

   }

   @Override
   public final boolean isNested() {
      switch(this.variant) {
      case 0:
         return false;
      default:
         return false;
      }
   }

   @Override
   public final int computeSize(boolean withTag) {
      byte[] data = this.value;
      int size;
      switch(this.variant) {
      case 0:
         size = data.length;
         size = MultiRoleHolder.fieldSize(size, withTag);
         break;
      default:
         size = data.length;
         size = MultiRoleHolder.fieldSize(size, withTag);
      }

      return size;
   }

   @Override
   public PrimitiveValue copyForWrite() {
      // Variant 0 hands back this instance itself; other variants get the parent's copy.
      PrimitiveValue result = this;
      switch(this.variant) {
      case 0:
         break;
      default:
         result = super.copyForWrite();
      }

      return result;
   }

   @Override
   public final PrimitiveValue freeze() {
      int variant = this.variant;
      return this;
   }
}
