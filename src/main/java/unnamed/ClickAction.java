/*
 * One click listener type for several buttons, dispatched on kind: kind 14 belongs to a texture
 * panel and runs the supplied action, other kinds act on the game space activity. openTextureSheet
 * refuses a destroyed activity, an already open sheet and an out-of-range selection before
 * building the TexturePanel.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/**
 * Click actions. On the game space screen: 0 the intro video (skips it), 1 exit, 2 play the
 * selected game, 3 the texture button (opens the texture / MR sheet for the selected game),
 * 4 the spotlight's OK. Kind 14: a texture-sheet toggle row runs its action while the sheet is
 * open.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Runnable action;

    /**
     * The activity form leaves action null; only kind 14 reads it.
     */
    public ClickAction(GameSpaceActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
        this.action = null;
    }

    public ClickAction(int kind, Object target, Runnable action) {
        this.kind = kind;
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (kind == 14) {
            TexturePanel panel = (TexturePanel) target;
            // Toggles are ignored once the panel is dismissed or while it shows a dialog.
            if (!panel.dismissed && !panel.dialogShowing) action.run();
            return;
        }
        GameSpaceActivity a = (GameSpaceActivity) target;
        switch (kind) {
            case 0:
                a.hideScreen(true);
                return;
            case 1:
                a.finish();
                return;
            case 2:
                a.playSelected();
                return;
            case 3:
                openTextureSheet(a);
                return;
            case 4:
                a.dismissSpotlight();
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    /** Opens the texture / MR sheet over the screen for the selected card, once. */
    static void openTextureSheet(GameSpaceActivity a) {
        int sel = a.selectedIndex;
        // A non-null activeSheet means a sheet is already open, so a second tap does nothing; a
        // negative or too-large selection also returns.
        if (a.destroyed || a.activeSheet != null || sel < 0 || sel >= a.cards.size()) return;
        a.dismissSpotlight();
        GameCardState card = (GameCardState) a.cards.get(sel);
        Bitmap cover = (Bitmap) a.cardMap.get(card.entry.packageName);
        // True when the access manager has no active method; passed on to the panel.
        boolean noShell = AccessManager.getInstance(a).getActiveMethod() == null;
        // Storing the panel in activeSheet is what blocks further opens while it is set.
        a.activeSheet = new TexturePanel(a, (ViewGroup) a.findViewById(R.id.gs_root), card.entry, cover,
                noShell, a.boostStatus, new FailureListener(a, 3));
    }
}
