/*
 * Runs one of several main-screen actions on a MainActivity, picked by the integer code given at
 * construction. Some codes start background threads with DeferredTask jobs, one posts a further
 * task to the UI thread, and the others call into the activity or build a view for a layout slot.
 * The activity's fields hold the shared state: pending-pair and refresh-ticket values gate
 * dialogs, and the slot fields keep each lazily built view to one instance.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.fragment.app.Fragment;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.overlay.OverlayService;

import java.util.WeakHashMap;

public final class MainActivityTask implements Runnable
{
    public final int id;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int id) {
        this.id = id;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int id = this.id;
        MainActivity activity = this.activity;
        switch (id) {
            case 0:
                if (!OverlayService.isAlive()) {
                    Context applicationContext = activity.getApplicationContext();
                    // The restore job starts only when the overlay service is not running; the
                    // stop-log and announce threads below start on every run.
                    new Thread(new DeferredTask(applicationContext, 3), "appcore-restore").start();
                }
                Context appContext = activity.getApplicationContext();
                new Thread(new DeferredTask(appContext, 4), "appcore-stoplog").start();
                // The resolution restore runs on the calling thread, after the stop-log thread
                // starts and before the announce thread starts.
                ResolutionHelper.restoreSavedResolution(activity);
                new Thread(new DeferredTask(appContext, 5), "appcore-announce").start();
                break;
            case 1:
                // Code 1 only re-posts code 4, so that work runs on the UI thread.
                activity.runOnUiThread(new MainActivityTask(activity, 4));
                break;
            case 2:
                activity.handleOpenPair();
                break;
            case 3:
                // The pair screen opens only while a request is still pending and the activity is
                // alive; code 12 applies the same check.
                if (activity.openPairPending && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.handleOpenPair();
                }
                break;
            case 4:
                activity.showRestrictionIfNeeded();
                // Purchases are checked before the finishing test, so they run even while the
                // activity closes; the token UI update needs a live activity and a HomeFragment
                // under the "home" tag.
                activity.checkPurchases(true, false);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("home");
                    if (fragment instanceof HomeFragment) {
                        ((HomeFragment) fragment).updateTokenUi();
                    }
                }
                break;
            case 5:
                // checkin runs on whichever thread runs this task; only its result is handed to
                // the UI thread through ActionRunnable2.
                int checkin = ZyCore.checkin();
                activity.runOnUiThread(new ActionRunnable2(checkin, 5, activity));
                break;
            case 6:
                activity.ensureFragment("profile");
                break;
            case 7:
                activity.ensureFragment("game");
                break;
            case 8:
                activity.ensureFragment("pair");
                break;
            case 9:
                // The null check keeps the island to one instance; the field is set before the
                // listener is attached.
                if (activity.island == null) {
                    ExpandableIsland sessionIsland = new ExpandableIsland(activity);
                    activity.addToSlot(R.id.island_slot, sessionIsland);
                    activity.island = sessionIsland;
                    sessionIsland.setListener(new MainHost(activity, 3));
                }
                break;
            case 10:
                if (activity.modeSheet == null) {
                    ModeMainSheetView modeMainSheetView = new ModeMainSheetView(activity);
                    activity.addToSlot(R.id.mode_main_slot, modeMainSheetView);
                    activity.modeSheet = modeMainSheetView;
                    modeMainSheetView.requestApplyInsets();
                }
                break;
            case 11:
                if (activity.settingsSheet == null) {
                    SettingsSheet settingsSheet = new SettingsSheet(activity);
                    activity.addToSlot(R.id.settings_slot, settingsSheet);
                    activity.settingsSheet = settingsSheet;
                }
                break;
            case 12:
                if (activity.openPairPending && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.handleOpenPair();
                }
                break;
            case 13:
                float alpha = activity.gameToast.getAlpha();
                PathInterpolator interpolator = Interpolators.FADE;
                View view = activity.gameToast;
                // Alpha fades from its current value to 0 over 300 ms with no delay, while the
                // toast moves down by density × 10 pixels over 350 ms.
                AnimUtils.animateValue(alpha, 0.0f, 300L, 0L, interpolator, new ViewAnimator(view, 0));
                activity.gameToast.animate().translationY(activity.density * 10.0f).setDuration(350L).setInterpolator(Interpolators.MOVE).start();
                break;
            case 14:
                AppListLoader.of(activity).submit(AppRepository.query(activity));
                break;
            case 15:
                activity.refreshFragments();
                break;
            case 16:
                activity.scheduleFocusCheck();
                break;
            default:
                // The dialog needs a ticket of 0 or more, no splash, no pair screen open or
                // pending, a focused live window and no queued dialogs; otherwise nothing happens.
                if (activity.refreshTicket >= 0 &&
                    !activity.splashShowing &&
                    !activity.openPairPending &&
                    !activity.pairOpen &&
                    !activity.isFinishing() &&
                    !activity.isDestroyed() &&
                    activity.hasWindowFocus() &&
                    PendingDialogs.of(activity).isEmpty()) {
                    ViewTransition permissionBanner = activity.permissionPanel;
                    if (permissionBanner == null || !permissionBanner.active) {
                        int ticket = activity.refreshTicket;
                        // The ticket is cleared to -1 before the level check, so it is used up
                        // even when no dialog follows.
                        activity.refreshTicket = -1;
                        int[] levelInfo = ZyCore.levelInfo();
                        int balance = ZyCore.balance();
                        PathInterpolator pathInterpolator = FadeOverlayDialog.INTERPOLATOR;
                        // Level data must hold at least six entries, with entries 0, 1 and 3 each
                        // at least 1; for example {2,1,0,1,0,0} passes.
                        if (levelInfo != null && levelInfo.length >= 6 && levelInfo[0] >= 1 && levelInfo[1] >= 1 && levelInfo[3] >= 1) {
                            new FadeOverlayDialog(activity, levelInfo, ticket, balance).dialog.show();
                        }
                    } else {
                        // While the permission banner is still active, the focus check is
                        // scheduled again instead of showing the dialog.
                        activity.scheduleFocusCheck();
                    }
                }
                break;
        }
    }
}
