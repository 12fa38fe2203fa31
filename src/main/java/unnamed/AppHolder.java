/*
 * Binds one picker row and handles its action button. A tap flips the app in adapter.selection,
 * then compares the new state with the picker's status filter. A row that still matches only gets
 * a "pop" or "restore" payload. A row that now falls outside the filter is recorded in the
 * island's hiddenKeys, pendingKeys and itemStates and shown as "leave". A delayed applyFilter then
 * drops it unless a second tap cancels the drop first. refreshLimit dims and disables the button
 * while the row's state is "leave".
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.GameIconView;
import com.selderel.optimize.ui.ZyBox;

/**
 * One app row of the island picker. Tapping its Add / Added button adds the app to the library or
 * removes it. A row that no longer matches the status filter stays for a moment (state "leave")
 * and is then filtered out; tapping again before that brings it back ("restore").
 */
public final class AppHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /** How long a row that left the filter stays before the list drops it. */
    public static final long LEAVE_DELAY_MS = 400L;

    /**
     * The holder reads the selection, filter and per-package maps through this adapter and its
     * islandList.
     */
    public final IslandAdapter adapter;
    public final ZyBox card;
    public final GameIconView iconView;
    public final TextView nameView;
    public final TextView typeView;
    public final ZyBox actionButton;
    public final ImageView actionIcon;
    public final TextView actionLabel;
    public final float density;

    /**
     * Colours are resolved once per holder, one for each look: not added, and added.
     */
    public final int cardBg, addedCardBg;
    public final int buttonBg, addedButtonBg;
    public final int borderColor, addedBorderColor;
    public final int textColor, addedTextColor;

    /**
     * Null until a row is bound; onClick ignores taps until then.
     */
    public AppEntry app;
    public boolean added;

    public AppHolder(IslandAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        card = itemView.findViewById(R.id.island_app_card);
        iconView = itemView.findViewById(R.id.island_app_icon);
        nameView = itemView.findViewById(R.id.island_app_name);
        typeView = itemView.findViewById(R.id.island_app_type);
        actionButton = itemView.findViewById(R.id.island_app_action);
        actionIcon = itemView.findViewById(R.id.island_app_action_icon);
        actionLabel = itemView.findViewById(R.id.island_app_action_label);
        density = itemView.getResources().getDisplayMetrics().density;
        android.content.Context c = itemView.getContext();
        cardBg = c.getColor(R.color.zy_white_04);
        addedCardBg = c.getColor(R.color.zy_accent_08);
        buttonBg = c.getColor(R.color.zy_accent_14);
        addedButtonBg = c.getColor(R.color.zy_accent);
        borderColor = c.getColor(R.color.zy_accent_35);
        addedBorderColor = c.getColor(R.color.zy_accent);
        textColor = c.getColor(R.color.zy_accent);
        addedTextColor = c.getColor(R.color.zy_on_accent);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Guards against a tap that arrives before the first bind.
        if (app == null) return;
        ExpandableIsland island = adapter.islandList;
        String pkg = app.packageName;
        boolean nowAdded = adapter.selection.toggle(pkg);
        // A row matches when "the filter is exactly "Ditambahkan"" has the same truth value as
        // "the app is now added". Example: with that filter, removing an app gives false == true,
        // so matches is false and the row leaves.
        boolean matches = "Ditambahkan".equals(island.statusFilter) == nowAdded;
        // May be NO_POSITION while the row is being laid out or removed; the state maps are still
        // updated, and only the notify is skipped.
        int position = getBindingAdapterPosition();
        if (!matches) {
            // Kept in the list until the leave animation has played.
            island.hiddenKeys.put(pkg, Boolean.TRUE);
            // pendingKeys marks the delayed removal as still wanted; a second tap clears the mark
            // to cancel it.
            island.pendingKeys.put(pkg, Boolean.TRUE);
            // Stored per package, not per holder, so a rebind of a recycled view still sees
            // "leave".
            island.itemStates.put(pkg, "leave");
            if (position != RecyclerView.NO_POSITION) adapter.notifyItemChanged(position, "leave");
            island.postDelayed(() -> {
                // A null here means a second tap already restored the row, so this delayed drop
                // does nothing.
                if (island.pendingKeys.remove(pkg) == null) return;
                island.hiddenKeys.remove(pkg);
                island.itemStates.remove(pkg);
                // Runs only after the three maps are cleared, so the filter no longer keeps the
                // row and removes it.
                island.applyFilter();
            }, LEAVE_DELAY_MS);
            return;
        }
        // Default payload when the row still matches: "pop" after adding, "restore" after
        // removing.
        String state = nowAdded ? "pop" : "restore";
        // A tap within LEAVE_DELAY_MS of a leave finds the pending mark. Removing it cancels the
        // delayed drop, and the row returns with "restore" even when it was just added.
        if (island.pendingKeys.remove(pkg) != null) {
            island.hiddenKeys.remove(pkg);
            state = "restore";
        }
        // Clears any "leave", which also lets refreshLimit enable the button again.
        island.itemStates.remove(pkg);
        if (position != RecyclerView.NO_POSITION) adapter.notifyItemChanged(position, state);
    }

    /** The button takes taps unless the row is on its way out. */
    public void refreshLimit(boolean animate) {
        // Reads the shared state map, so it reflects the last onClick even after the view was
        // rebound.
        boolean leaving = app != null && "leave".equals(adapter.islandList.itemStates.get(app.packageName));
        // Disabling the button while leaving keeps a stray tap from toggling the app again during
        // the exit animation.
        actionButton.setEnabled(!leaving);
        float alpha = leaving ? 0.5f : 1f;
        if (animate) {
            actionButton.animate().alpha(alpha).setDuration(200L).setInterpolator(Interpolators.STANDARD).start();
        } else {
            actionButton.setAlpha(alpha);
        }
    }

    /** Scales the card to {@code scale}; a scale other than 1 springs back to 1 afterwards. */
    public void animateScale(float scale) {
        // Cancels a running scale first, so a new tap restarts from the current size instead of
        // queueing behind it.
        card.animate().cancel();
        // The end action recurses only for a scale other than 1: animateScale(0.9f) goes to 0.9
        // over 180 ms, then calls animateScale(1f), which has no end action, so the chain stops.
        card.animate().scaleX(scale).scaleY(scale).setDuration(180L).setInterpolator(Interpolators.POP)
                .withEndAction(scale == 1f ? null : () -> animateScale(1f)).start();
    }
}
