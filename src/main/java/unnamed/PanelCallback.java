/*
 * Routes taps on game space cards back to their host. onCardClick acts only when the host is a
 * GameSpaceActivity. The ball controller is cached for the overlay's tool panels.
 */
package unnamed;

import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/** Calls back from the game space's cards and panels into their host screen. */
public final class PanelCallback {
    public final Object host;
    /** The ball controller, when the host is one (the overlay's tool panels). */
    public final FloatingBallController ballController;

    public PanelCallback(Object host) {
        this.host = host;
        // null for any other host, so callers must check it before use.
        this.ballController = host instanceof FloatingBallController ? (FloatingBallController) host : null;
    }

    /** A tap on the card at position: selects it, or plays it when it is already selected. */
    public final void onCardClick(int position) {
        if (!(host instanceof GameSpaceActivity)) return;
        GameSpaceActivity a = (GameSpaceActivity) host;
        // A destroyed activity or a position out of range is ignored; for example, position 5 with
        // five cards does nothing.
        if (a.destroyed || position < 0 || position >= a.cards.size()) return;
        // A second tap on the selected card plays it instead of selecting it again.
        if (position == a.selectedIndex) {
            a.playSelected();
            return;
        }
        a.selectedIndex = position;
        a.pendingIndex = position;
        // Every card is updated, so only the tapped card shows as selected.
        for (int i = 0; i < a.cards.size(); i++) {
            ((GameCardState) a.cards.get(i)).setSelected(i == position, true);
        }
        GameCardState card = (GameCardState) a.cards.get(position);
        // A missing label becomes an empty string, so the main label is never set to null.
        a.labelText = card.entry.label != null ? card.entry.label : "";
        a.updateMainLabel();
        android.graphics.Bitmap cover = (android.graphics.Bitmap) a.cardMap.get(card.entry.packageName);
        // Without a cached cover for the package, the backdrop keeps its previous image.
        if (cover != null) a.backdropView.setImage(cover);
        a.refreshCardBadges();
    }
}
