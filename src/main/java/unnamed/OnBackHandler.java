/*
 * Handles system back by closing the topmost open part of MainActivity's UI, checked in a fixed
 * order, so each press closes exactly one thing. When nothing is open and the home tab is showing,
 * it passes the press on so the activity finishes.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.selderel.optimize.MainActivity;

/**
 * Back closes what is open, topmost first: the island picker, the mode sheet, the settings sheet,
 * the pair layer; then it returns to the home tab; on home it leaves the activity.
 */
public final class OnBackHandler extends OnBackPressedCallback {
    public final MainActivity activity;

    public OnBackHandler(MainActivity activity) {
        // Enabled from the start, so it takes every back press for as long as it is registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        MainActivity a = activity;
        ExpandableIsland island = a.island;
        // Any phase other than collapsed absorbs the press, even while the picker is closing, so
        // back never skips past an animating picker.
        if (island != null && island.phase != ExpandableIsland.PHASE_COLLAPSED) {
            // A picker that is already closing takes no second dismiss.
            if (island.phase == ExpandableIsland.PHASE_EXPANDED) island.dismiss();
            return;
        }
        if (a.modeSheet != null && a.modeSheet.isActive) {
            a.modeSheet.dismiss();
            return;
        }
        if (a.settingsSheet != null && a.settingsSheet.open) {
            a.settingsSheet.dismiss();
            return;
        }
        if (a.pairOpen) {
            a.setPairOpen(false);
            return;
        }
        if (!"home".equals(a.currentTab)) {
            a.selectTab("home");
            return;
        }
        // Nothing left to close: hand the press to the default handling, which finishes.
        setEnabled(false);
        a.getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }
}
