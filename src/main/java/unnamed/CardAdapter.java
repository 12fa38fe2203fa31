/*
 * RecyclerView adapter that inflates one card view per item and binds each GameCardState to it
 * with a two-way link: the view points at its state and the state at the view. Recycled views are
 * unlinked from their previous state before rebinding, and clicks are reported to the
 * PanelCallback by the item's current adapter position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.gamespace.GsCardView;

import java.util.List;

/** Binds the game space's {@link GameCardState} list to {@link GsCardView} cards (item_gs_card). */
public final class CardAdapter extends RecyclerView.Adapter<CardAdapter.Holder> {
    public final List cards;
    public final PanelCallback callback;
    /** Width of one card in px; 0 keeps the layout's width. */
    public int cardWidth;

    public CardAdapter(List cards, PanelCallback callback) {
        this.cards = cards;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gs_card, parent, false);
        return new Holder((GsCardView) v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GsCardView view = holder.card;
        GameCardState state = (GameCardState) cards.get(position);
        // Resizes only when a width is set and differs from the current one, avoiding a layout
        // request on every bind.
        if (cardWidth > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp.width != cardWidth) {
                lp.width = cardWidth;
                view.setLayoutParams(lp);
            }
        }
        // A recycled view is cleared from its old state only if that state still points at it, so
        // a state already rebound to another view keeps its link.
        if (view.mCardState != null && view.mCardState.view == view) view.mCardState.view = null;
        view.mCardState = state;
        state.view = view;
        TextView time = view.mTimeText;
        time.setText(state.entry.timeLabel);
        // Runs after the state and time text are set, so the card draws from the new item.
        view.bindState();
        view.invalidate();
        view.setOnClickListener(v -> {
            // Position is read at click time, not captured at bind, so inserts or moves since
            // binding send no stale index; NO_POSITION during removal is ignored.
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) callback.onCardClick(pos);
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /** Holds one card view. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final GsCardView card;

        public Holder(GsCardView card) {
            super(card);
            this.card = card;
        }
    }
}
