/*
 * Wraps a 64-bit value read as unsigned. compareTo orders values by their unsigned magnitude,
 * equals and hashCode use the raw bits, and toString prints the unsigned decimal form, including
 * values with the top bit set.
 */
package unnamed;

public final class UnsignedLong implements Comparable {
   public final long value;

   public UnsignedLong(long value) {
      super();
      this.value = value;
   }

   @Override
   public final int compareTo(Object other) {
      // The cast fails with ClassCastException for any other type.
      long otherValue = ((UnsignedLong)other).value;
      // flipping the sign bit lets signed comparison order unsigned values
      long flipped = this.value ^ 0x8000000000000000L;
      long otherFlipped = otherValue ^ 0x8000000000000000L;
      if (flipped < otherFlipped) {
         return -1;
      }

      if (flipped == otherFlipped) {
         return 0;
      }

      return 1;
   }

   @Override
   public final boolean equals(Object other) {
      boolean isUnsigned = other instanceof UnsignedLong;
      boolean result = false;
      if (isUnsigned) {
         if (this.value == ((UnsignedLong)other).value) {
            result = true;
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.value);
   }

   @Override
   public final String toString() {
      long bits = this.value;
      String text;
      // Non-negative values read the same signed and unsigned, so plain conversion suffices.
      if (bits >= 0L) {
         BaseStateMachine.checkRadix(10);
         text = Long.toString(bits, 10);
         return text;
      } else {
         // unsigned division by 10: halve first so the dividend fits a signed long
         long quotient = (bits >>> 1) / 10L << 1;
         // The doubled quotient may be one short, leaving a remainder from 0 to 19; in the example
         // it leaves 15.
         bits -= quotient * 10L;
         long high = quotient;
         // Corrects the short quotient: 15 becomes digit 5 and the quotient becomes
         // 1844674407370955161, so the output is 18446744073709551615.
         if (bits >= 10L) {
            bits -= 10L;
            high = 1L + quotient;
         }

         BaseStateMachine.checkRadix(10);
         text = Long.toString(high, 10);
         StringBuilder builder = new StringBuilder();
         builder.append(text);
         BaseStateMachine.checkRadix(10);
         text = Long.toString(bits, 10);
         builder.append(text);
         return builder.toString();
      }
   }
}
