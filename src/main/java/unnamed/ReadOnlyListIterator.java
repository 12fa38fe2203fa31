/*
 * Walks a list in both directions by position, reading through list.get and rejecting add and set.
 * The size is fixed at construction, so the iterator's bounds do not follow later changes to the
 * list.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator extends AbstractIteratorBase implements ListIterator {
   public int index;
   public final int size;
   public final java.util.List list;

   public ReadOnlyListIterator(java.util.List list, int index) {
      super(3);
      int size = list.size();
      // index may equal size, which starts the iterator at the end so that only previous returns
      // elements.
      Equality.checkPositionIndex(index, size);
      this.size = size;
      this.index = index;
      this.list = list;
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   public final Object get(int position) {
      return this.list.get(position);
   }

   @Override
   public final boolean hasNext() {
      return this.index < this.size;
   }

   @Override
   public final boolean hasPrevious() {
      return this.index > 0;
   }

   @Override
   public final Object next() {
      int current = this.index;
      if (current < this.size) {
         this.index = current + 1;
         return this.get(current);
      } else {
         OverlayPermissionHelper.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final int nextIndex() {
      return this.index;
   }

   @Override
   public final Object previous() {
      int current = this.index;
      if (current > 0) {
         this.index = current - 1;
         // Steps back before reading, so alternating next and previous calls return the same
         // element.
         return this.get(this.index);
      } else {
         OverlayPermissionHelper.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final int previousIndex() {
      // Gives -1 at the start, as the ListIterator contract requires.
      return this.index - 1;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
