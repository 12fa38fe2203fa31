/*
 * Saved view state that stores one nested Parcelable after the superclass state. Reading and
 * writing use the same order: super state first, then the nested value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;

import androidx.customview.view.AbsSavedState;

public final class ParcelableState extends AbsSavedState {
   public static final Creator<ParcelableState> CREATOR = new StateCreator(1);
   public Parcelable parcelable;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      // The nested value must be written after super so the Parcel constructor reads it back in
      // that order.
      parcel.writeParcelable(this.parcelable, 0);
   }

   public ParcelableState(Parcel parcel, ClassLoader classLoader) {
      super(parcel, classLoader);
      if(classLoader == null) {
         // Without a class loader, RecyclerView's loader is used to unmarshal the nested
         // Parcelable.
         classLoader = androidx.recyclerview.widget.RecyclerView.class.getClassLoader();
      }

      this.parcelable = parcel.readParcelable(classLoader);
   }

   public ParcelableState(Parcelable superState) {
      super(superState);
   }
}
