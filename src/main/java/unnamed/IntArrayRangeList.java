/*
 * Exposes a slice of an int array as a fixed-range List of Integers without copying the array. The
 * slice is the half-open range from start to end, and every public index is an offset from start,
 * so get, set, indexOf, lastIndexOf and subList all translate between list positions and array
 * positions. equals and hashCode follow List's contract, so a range compares equal to any list
 * holding the same Integers in the same order. subList returns a new view over the same array, or
 * the shared empty list when the range would be empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;

public final class IntArrayRangeList extends AbstractList implements RandomAccess, Serializable {
   /**
    * Shared with the caller, not copied, so set writes reach the caller's array; start is
    * inclusive and end exclusive.
    */
   public final int[] elements;
   public final int start;
   public final int end;

   public IntArrayRangeList(int start, int end, int[] elements) {
      super();
      this.elements = elements;
      this.start = start;
      this.end = end;
   }

   @Override
   public final boolean contains(Object value) {
      boolean found;
      if (value instanceof Integer) {
         int target = (Integer)value;
         int index = this.start;
         int limit = this.end;
         int notFound = -1;

         // Linear scan from start towards end; the loop body returns on the first pass that finds
         // a match or runs out of elements.
         while(true) {
            int matchIndex = notFound;
            if (index < limit) {
               if (this.elements[index] != target) {
                  index = index + 1 + 0;
                  continue;
               }

               matchIndex = index;
            }

            if (matchIndex == -1) {
               found = false;
            } else {
               found = true;
            }

            return found;
         }
      } else {
         found = false;
         return found;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }

      if (other instanceof IntArrayRangeList) {
         IntArrayRangeList list = (IntArrayRangeList)other;
         // Two ranges are equal when their lengths match and the elements match offset by offset,
         // even when start and end differ.
         int size = list.end - list.start;
         if (this.end - this.start != size) {
            return false;
         }

         for (int offset = 0; offset < size; offset++) {
            if (this.elements[this.start + offset] != list.elements[list.start + offset]) {
               return false;
            }
         }

         return true;
      }

      // Any other object goes to AbstractList.equals, which compares element by element with any
      // List.
      return super.equals(other);
   }

   @Override
   public final Object get(int index) {
      int size = this.end - this.start;
      // The index is checked against the range size before adding start; with start 2 and end 5,
      // get(1) reads elements[3] and get(3) is rejected.
      BitMathUtils.checkElementIndex(index, size);
      return this.elements[this.start + index];
   }

   @Override
   public final int hashCode() {
      int index = this.start;

      int hash;
      // Same formula as List.hashCode, since Integer.hashCode of an int is the int itself; the
      // range [1, 2] gives (31 + 1) * 31 + 2 = 994.
      for(hash = 1; index < this.end; index += 1 + 0) {
         hash = hash * 31 + Integer.hashCode(this.elements[index]);
      }

      return hash;
   }

   @Override
   public final int indexOf(Object value) {
      if (value instanceof Integer) {
         int target = (Integer)value;
         int index = this.start;
         int limit = this.end;
         int result = -1;

         int matchIndex;
         for(matchIndex = -1; index < limit; ++index) {
            if (this.elements[index] == target) {
               matchIndex = index;
               break;
            }
         }

         if (matchIndex >= 0) {
            // Converts the array position back to a list position: with start 2 and a match at
            // array index 4, the result is 2.
            result = matchIndex - this.start;
         }

         return result;
      } else {
         return -1;
      }
   }

   @Override
   public final boolean isEmpty() {
      // Always false, so the class relies on start < end; subList returns the shared empty list
      // instead of building an empty range.
      return false;
   }

   @Override
   public final int lastIndexOf(Object value) {
      if (value instanceof Integer) {
         int target = (Integer)value;
         int position = this.end;
         int candidate = -1 - 0;

         int matchIndex;
         while(true) {
            matchIndex = candidate;
            // Scans backwards; position is one past the element under test, starting at end, so
            // the first element tested is elements[end - 1].
            if (position - 1 >= this.start) {
               if (this.elements[position - 1] != target) {
                  candidate = (position - 1) - 0 - 1;
                  position = (position - 1) - 0;
                  continue;
               }

               matchIndex = (position - 1) - 0;
            }

            if (matchIndex >= 0) {
               // Same translation as indexOf: the array position minus start.
               return matchIndex - this.start;
            }
            break;
         }
      }

      return -1;
   }

   @Override
   public final Object set(int index, Object value) {
      int size = this.end - this.start;
      // The cast runs before the index check, so a non-Integer value throws ClassCastException
      // even at a valid index, and a null value fails when unboxed on assignment.
      Integer replacement = (Integer)value;
      BitMathUtils.checkElementIndex(index, size);
      index += this.start;
      int previous = this.elements[index];
      this.elements[index] = replacement;
      return previous;
   }

   @Override
   public final int size() {
      return this.end - this.start;
   }

   @Override
   public final Spliterator spliterator() {
      // Spliterators.spliterator over the same array range, so streaming reads the backing array
      // directly, with no copy.
      return Spliterators.spliterator(this.elements, this.start, this.end, 0);
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      // Bounds are checked against this range's size, not the array's length.
      BitMathUtils.checkPositionIndexes(fromIndex, toIndex, this.end - this.start);
      if (fromIndex == toIndex) {
         return Collections.EMPTY_LIST;
      } else {
         int offset = this.start;
         // Positions are shifted by this list's start; with start 2, subList(1, 3) becomes the
         // array range 3 to 5 over the same array.
         return new IntArrayRangeList(fromIndex + offset, offset + toIndex, this.elements);
      }
   }

   @Override
   public final String toString() {
      // Reserves about five characters per element as a first guess at the output length.
      StringBuilder builder = new StringBuilder((this.end - this.start) * 5);
      builder.append('[');
      // Appends the first element without a separator, so this relies on the range being
      // non-empty.
      builder.append(this.elements[this.start]);

      for(int index = this.start + 1; index < this.end; index += 1 + 0) {
         builder.append(", ");
         builder.append(this.elements[index]);
      }

      builder.append(']');
      return builder.toString();
   }
}
