/*
 * Routes home-screen clicks by kind to the fragment, MainActivity or Game Space, and does nothing
 * once the fragment has no activity. The hero-card path works in steps. It looks up the current
 * game in the repository and builds the mode sheet in MainActivity's slot on first use. Then it
 * binds the game, fades in the scrim and shows the sheet. Meanwhile loadPoster fetches the game's
 * icon and blurs it off the main thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/**
 * Clicks on the home screen. 0 add pill and 5 add button: the island picker; 1 hero card: the
 * launch-mode sheet for the current game; 2 Game Space card; 3 stale token label: refresh the
 * balance; 4 token add: the rewarded-ad token dialog.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public HomeClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        // Every kind needs an activity, and a detached fragment has none.
        if (activity == null) return;
        switch (kind) {
            case 0:
            case 5:
                fragment.showIslandWidget();
                return;
            case 1:
                // Only MainActivity holds the mode sheet, so the click is ignored in any other
                // activity.
                if (activity instanceof MainActivity) openModeSheet((MainActivity) activity);
                return;
            case 2:
                GameSpaceActivity.gateLaunch(activity, fragment.library.currentId);
                return;
            case 3:
                fragment.refreshBalance();
                return;
            case 4:
                TokenAdDialog.show(activity, new HeroAnimationRunner(fragment, 0));
                return;
            default:
                // An unknown kind is a programming error and fails loudly.
                throw new IllegalStateException("kind " + kind);
        }
    }

    /** Creates the sheet on first use, binds the current game to it and slides it up. */
    public void openModeSheet(MainActivity activity) {
        AppEntry entry = fragment.gameRepo.find(fragment.library.currentId);
        // No sheet opens when the current id matches no entry.
        if (entry == null) return;
        ModeMainSheetView sheet = activity.modeSheet;
        if (sheet == null) {
            sheet = new ModeMainSheetView(activity);
            activity.addToSlot(R.id.mode_main_slot, sheet);
            activity.modeSheet = sheet;
            // The newly added sheet asks for window insets, so it receives them even though it
            // joined the hierarchy late.
            sheet.requestApplyInsets();
        }
        // A sheet that is already open or launching keeps its current binding, so a second tap
        // does nothing.
        if (sheet.isActive || sheet.isLaunching) return;
        sheet.appEntry = entry;
        sheet.nameLabel.setText(entry.label);
        sheet.timeLabel.setText(entry.timeLabel);
        // Clears the hold gesture, so a hold left half-finished earlier does not carry over to
        // this game.
        sheet.holdProgress = 0f;
        sheet.isHolding = false;
        sheet.applyHoldState(false);
        // Reapplies the sheet's own viaGameSpace value, so its display matches the state it keeps.
        sheet.setViaGameSpace(sheet.viaGameSpace, false);
        loadPoster(sheet, entry);
        sheet.isActive = true;
        // Cancels any running scrim animation first. The new fade starts from the current alpha
        // and reaches 1 over 400 ms, so two animators never drive the scrim at once.
        AnimUtils.cancel(sheet.scrimAnimator);
        sheet.scrimAnimator = AnimUtils.animateFloat(sheet.scrimView.getAlpha(), 1f, 400L, 0L,
                Interpolators.standard, new ViewFloatSetter(sheet.scrimView, 0));
        // show needs the sheet's measured height. Before the first layout that height is 0, so
        // show is posted to run after layout.
        if (sheet.sheetView.getHeight() > 0) {
            sheet.show();
        } else {
            ModeMainSheetView laidOut = sheet;
            sheet.sheetView.post(laidOut::show);
        }
    }

    /** Draws the sheet's poster from the game's icon (BlurBitmapTask mode 2) off the main thread. */
    public void loadPoster(ModeMainSheetView sheet, AppEntry entry) {
        // Clears the previous game's images first, so the old poster never appears under the new
        // game.
        sheet.poster.posterBitmap = null;
        sheet.poster.backdropBitmap = null;
        sheet.poster.invalidate();
        AppRepository repo = fragment.gameRepo;
        repo.loadIcon(entry, icon -> {
            int w = sheet.poster.getWidth();
            int h = sheet.poster.getHeight();
            // Skips when the icon failed to load, when the poster has no size yet, or when the
            // sheet was rebound to another entry in the meantime (an identity check).
            if (icon == null || w <= 0 || h <= 0 || sheet.appEntry != entry) return;
            BlurBitmapTask task = new BlurBitmapTask(sheet, icon, w, h, 2);
            repo.executor.execute(() -> {
                Object result = task.call();
                repo.mainHandler.post(() -> {
                    // Checked again on the main thread, because the sheet may have been rebound
                    // while the blur ran. A result that is not a Bitmap array is ignored.
                    if (!(result instanceof Bitmap[]) || sheet.appEntry != entry) return;
                    Bitmap[] images = (Bitmap[]) result;
                    // Mode 2 returns two images: index 0 is the poster and index 1 the backdrop.
                    sheet.poster.posterBitmap = images[0];
                    sheet.poster.backdropBitmap = images[1];
                    sheet.poster.invalidate();
                });
            });
        });
    }
}
