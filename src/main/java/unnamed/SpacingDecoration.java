/*
 * Gives every item except the first a left offset of spacing pixels, so gaps appear only between
 * items.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts a fixed gap (px) between neighbouring items of a horizontal list. */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition returns -1 for a view with no adapter position, such as one
        // being removed, so that view gets no gap.
        outRect.set(pos > 0 ? spacing : 0, 0, 0, 0);
    }
}
