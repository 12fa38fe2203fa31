/*
 * Routes each click to one of eleven handlers, or to a default, picked by the action number fixed
 * at construction. Each branch casts target to the type it expects, so a target that does not
 * match its action throws ClassCastException only when the view is clicked. Branches toggle and
 * persist a battery panel state, snapshot the start of a fade overlay's dismissal, navigate to
 * MainActivity's pairing flow, start background recheck or clean work, open a saved image, or pass
 * the click and view to ad view helpers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vungle.ads.NativeAd;
import com.vungle.ads.internal.o1;
import com.vungle.ads.internal.ui.view.k;
import com.vungle.ads.internal.ui.view.m;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/** Click listener that dispatches to one of several targets, chosen by {@code action}. */
public final class ClickHandler implements View.OnClickListener {

  /**
   * Cast by the chosen branch, so its runtime type must match what that action expects.
   */
  public final Object target;

  /**
   * Values 0 to 10 have their own branches and any other value falls to the default branch.
   */
  public final int action;

  public ClickHandler(Object target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0 -> {
        ((AccessSheetDialog) target).dismiss(null);
      }
      case 1 -> {
        BatteryPanel panel = (BatteryPanel) target;
        boolean newState = !panel.usbConnected;
        // Only switching on needs an active access method; without one a hint toast is shown and
        // the state is left unchanged, while switching off always proceeds.
        if (newState && panel.batteryStats.getActiveMethod() == null) {
          GameSpaceActivity host = (GameSpaceActivity) panel.callback.host;
          String tip = panel.context.getString(R.string.gs_enable_access);
          host.showStatusToast(R.drawable.ic_info, panel.accentColor, tip);
        } else {
          panel.usbConnected = newState;
          // The new state is persisted before applyState(true) refreshes the panel.
          panel.appContext.getSharedPreferences("selderel_hemat_baterai", 0).edit().putBoolean("", newState).apply();
          panel.applyState(true);
        }
      }
      case 2 -> {
        FadeOverlayDialog dialog = (FadeOverlayDialog) target;
        // Runs once per dismissal: startTime must be set and dismissStartMs still negative; with
        // startTime 1000 and uptime 1500, dismissStartMs becomes 500, and the current sheet offset
        // and alphas are kept as starting values.
        if (dialog.startTime >= 0L && dialog.dismissStartMs < 0L) {
          dialog.dismissStartMs =
              SystemClock.uptimeMillis() - dialog.startTime;
          View sheet = dialog.sheet;
          dialog.sheetStartY = sheet.getTranslationY();
          dialog.sheetStartAlpha = sheet.getAlpha();
          dialog.scrimStartAlpha = dialog.scrim.getAlpha();
        }
      }
      case 3 -> {
        Fragment frag = (Fragment) ((AppServices) target).host;
        // The instanceof check also skips navigation when getActivity() returns null.
        if (frag.getActivity() instanceof MainActivity) {
          MainActivity main = (MainActivity)
              frag.getActivity();
          main.selectTab("profile");
          main.openPairIfOnProfile();
        }
      }
      case 4 -> {
        Context context = (GameSpaceActivity) ((GameLibrary) target).host;
        Intent i = new Intent(context, MainActivity.class);
        // These flags bring an existing MainActivity to the top instead of stacking another, and a
        // failed start is swallowed.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("com.selderel.optimize.OPEN_PAIR", true);
        try {
          context.startActivity(i);
        } catch (RuntimeException ignore) {
        }
      }
      case 5 -> {
        DpConverter dialog = (DpConverter) target;
        // The flag is set on the UI thread before the thread starts, so repeated clicks do not
        // launch a second recheck.
        if (!dialog.rechecking) {
           dialog.rechecking = true;
          dialog.showRechecking(true);
          new Thread(
                  new ActionRunner(dialog, 17),
                  "optimizer-mt-recheck"
                  )
              .start();
        }
      }
      case 6 -> {
        ((TaskRunnable2) target).run();
      }
      case 7 -> {
        NativeAd.a(
            (NativeAd) target,
            view
            );
      }
      case 8 -> {
        FloatingBallController dialog = (FloatingBallController) target;
        Uri uri = dialog.savedImageUri;
        // Nothing happens until an image has been saved; NEW_TASK allows starting from a
        // non-Activity context and the grant lets the viewer read the uri.
        if (uri != null) {
          Intent i = new Intent(Intent.ACTION_VIEW);
          i.setDataAndType(uri, "image/jpeg");
          i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
          try {
            dialog.context.startActivity(i);
          } catch (RuntimeException ignore) {
          }
        }
      }
      case 9 -> {
        CleanerPresenter panel = (CleanerPresenter) target;
        TextView ramText = panel.ramSubText;
        View ramBar = panel.cleanFill;
        Context context = panel.context;
        // A refreshTick of 1 marks a clean in progress, and clicks during it are ignored.
        if (panel.refreshTick != 1) {
          // without access, show a hint instead of cleaning
          if (panel.prefs.getActiveMethod() == null) {
            GameSpaceActivity host = (GameSpaceActivity)
                panel.activityHolder.host;
            String tip = context.getString(R.string.gs_enable_access);
            host.showStatusToast(R.drawable.ic_info, panel.accent, tip);
            return;
          }
          // mark cleaning as running and animate the progress bar
          panel.refreshTick = 1;
          panel.cleanLabel.setText(context.getString(R.string.gs_cleaning));
          ramText.setText(context.getString(R.string.gs_closing_bg));
          ramText.setTextColor(panel.accent);
          // Cancelling and resetting scale makes the bar always fill from 0 to full over 1200 ms,
          // even after an earlier animation.
          ramBar.animate().cancel();
          ramBar.setScaleX(0f);
          ramBar.animate()
              .scaleX(1f)
              .setDuration(1200)
              .setInterpolator(new LinearInterpolator())
              .start();
          // The click's uptime is passed with the panel to the PanelTask queued on ioExecutor.
          final long myToken = SystemClock.uptimeMillis();
          panel.ioExecutor.execute(new PanelTask(panel, myToken, 1));
        }
      }
      case 10 -> {
        o1 overlay = (o1) target;
        k.a(overlay, view);
      }
      // Any action other than 0 to 10 lands here and casts target to m.
      default -> {
        m dialog = (m) target;
        m.a(dialog, view);
      }
    }
  }
}
