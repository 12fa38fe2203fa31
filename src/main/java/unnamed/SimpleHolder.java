/*
 * Wraps a row view for RecyclerView and adds nothing, so rows using it need no binding beyond the
 * view itself.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A view holder with no bound fields (island header, count line, empty state). */
public final class SimpleHolder extends RecyclerView.ViewHolder {
    public SimpleHolder(View itemView) {
        super(itemView);
    }
}
