/*
 * Runs one of twelve small tasks, picked by kind, against the object in target, with argument as
 * its integer input. Each branch casts target to the type it expects, so callers must pair each
 * kind with the matching target type or run throws ClassCastException. Some branches do work now
 * and post the result to a Handler owned by the target, for example a memory query, an ad claim or
 * a graphics profile change. Others apply a finished result straight to activity, fragment,
 * service or adapter state. Kinds outside 0 to 10, negatives included, fall to the default
 * ScriptWriter retry branch.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.overlay.OverlayService;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

public final class ActionRunnable2 implements Runnable {
   public final int kind;
   public final Object target;
   public final int argument;

   /**
    * The parameter order (argument, kind, target) differs from the field order, so callers must
    * pass argument first.
    */
   public ActionRunnable2(int argument, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         GameLabFragment gl = (GameLabFragment)this.target;
         int fingers = this.argument;
         int count;
         // Only counts from 1 to 20 are accepted. For 0, negatives or 25, the previous fingerCount
         // stays, and the label is still rewritten with it.
         if(fingers > 0 && fingers <= 20) {
            count = fingers;
         } else {
            count = gl.fingerCount;
         }

         gl.fingerCount = count;
         gl.setSpecValue(R.id.gl_spec_fingers, String.valueOf(gl.fingerCount));
         return;
      case 1:
         GameSpaceActivity activity = (GameSpaceActivity)this.target;
         int value = this.argument;
         CardAdapter adapter = activity.cardAdapter;
         // A full rebind happens only for a positive width that differs from the current one. A
         // repeat or non-positive value does nothing.
         if(value != adapter.cardWidth && value > 0) {
            adapter.cardWidth = value;
            adapter.notifyDataSetChanged();
         }

         return;
      case 2:
         ThermostatSession ts = (ThermostatSession)this.target;
         // The memory result is read during this run and handed to ts.handler, so ThermostatUpdate
         // runs on that handler's thread with both values.
         boolean lowMemory = AppUtils.memoryInfo(ts.context).cleaned;
         ts.handler.post(new ThermostatUpdate(ts, this.argument, lowMemory));
         return;
      case 3:
         TokenAdDialog dialog = (TokenAdDialog)this.target;
         int requestId = this.argument;
         int claimed = ZyCore.adClaim();
         // requestId travels with the claim result so the dialog can match it to the request that
         // started it.
         dialog.handler.post(new ClaimResult(dialog, requestId, claimed, 0));
         return;
      case 4:
         AdCallback adCb = (AdCallback)this.target;
         int result = this.argument;
         // A result for an older request does not match the dialog's current requestId and is
         // ignored.
         if(result == adCb.dialog.requestId) {
            adCb.dialog.finishRequest();
         }

         return;
      case 5:
         MainActivity main = (MainActivity)this.target;
         int ticket = this.argument;
         // checkinRunning is cleared first so that startCheckin below can start a new run. A
         // queued restart happens only when ticket is -1.
         main.checkinRunning = false;
         boolean restart;
         if(main.checkinQueued && ticket == -1) {
            restart = true;
         } else {
            restart = false;
         }

         main.checkinQueued = false;
         // UI work is skipped once the activity is finishing or destroyed. The queued flag is
         // already cleared either way.
         if(!main.isFinishing() && !main.isDestroyed()) {
            if(ticket == -1) {
               main.probeNetwork();
            }

            main.showRestrictionIfNeeded();
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("profile");
            if(fragment instanceof ProfileFragment) {
               ProfileFragment pf = (ProfileFragment)fragment;
               // The fragment's methods are called only while it has a view.
               if(pf.getView() != null) {
                  pf.updateLevel();
                  pf.updatePlanBadge();
               }
            }

            fragment = main.getSupportFragmentManager().findFragmentByTag("home");
            if(fragment instanceof HomeFragment) {
               ((HomeFragment)fragment).updateTokenUi();
            }

            // A non-negative ticket is stored and starts a focus check, while -1 instead triggers
            // probeNetwork above.
            if(ticket >= 0) {
               main.refreshTicket = ticket;
               main.scheduleFocusCheck();
            }
         }

         // The restart comes after the UI refresh and checks again that the activity is still
         // alive.
         if(restart && !main.isFinishing() && !main.isDestroyed()) {
            main.startCheckin();
            return;
         }

         return;
      case 6:
         ControllerCallback callback = (ControllerCallback)this.target;
         if(callback.controller.enabled) {
            callback.controller.dispatch(2, this.argument);
            return;
         }

         return;
      case 7:
         ControllerHolder task = (ControllerHolder)this.target;
         int level = this.argument;
         FloatingBallController ballController = task.controller;
         Context appContext = ballController.context;
         String packageName = ballController.ownPackage;
         boolean applied = true;
         applyBlock: {
            // Holding the GfxOverlayManager class lock keeps the load, modify and save steps from
            // interleaving with other threads that lock the same class. Each break applyBlock
            // keeps applied as it is. Falling out of the block reaches applied = false. That
            // happens when there is no active shell method, when the override command is empty, or
            // when a restore fails.
            synchronized(GfxOverlayManager.class) {
               PlaybackConfig config = GfxOverlayManager.loadGfxProfile(appContext, packageName);
               // Negative levels are clamped to 0. A 0 sends the code down the restore path.
               config.samplingMode = Math.max(0, level);
               GfxOverlayManager.saveGfxProfile(appContext, packageName, config);
               AccessManager shell = AccessManager.getInstance(appContext);
               if(shell.getActiveMethod() != null) {
                  SharedPreferences state = appContext.getSharedPreferences("selderel_gfx_state", 0);
                  // No profile applied for this package yet: apply the full one
                  if(!state.getBoolean("applied", false)
                        || !packageName.equals(state.getString("pkg", null))) {
                     applied = GfxOverlayManager.applyGfxProfile(appContext, packageName);
                     break applyBlock;
                  }

                  int mask = state.getInt("mask", 0);
                  if(config.samplingMode > 0 && !DeviceState.isRestricted(appContext)) {
                     String command = GfxOverlayManager.buildOverrideCommand(config.samplingMode, state);
                     if(!command.isEmpty()) {
                        if((mask & 1) == 0) {
                           // Bit 1 of mask is set before the command runs, so a later level 0
                           // knows there is an override to restore.
                           state.edit().putInt("mask", mask | 1).commit();
                        }

                        // A code of -1 marks a failed command.
                        if(shell.executeCommand(command).code == -1) {
                           applied = false;
                        }

                        break applyBlock;
                     }
                  } else {
                     // With bit 1 clear there is nothing to restore, so applied stays true.
                     if((mask & 1) == 0) {
                        break applyBlock;
                     }

                     StringBuilder builder = new StringBuilder();
                     GfxOverlayManager.appendRestoreCommand(builder, state);
                     if(shell.executeCommand(builder.toString()).code != -1) {
                        // After a successful restore, bit 1 is cleared and the saved o_ keys are
                        // removed. For example, a mask of 3 becomes 2.
                        state.edit().putInt("mask", mask & ~1).remove("o_peak")
                              .remove("o_min").remove("o_user").commit();
                        break applyBlock;
                     }
                  }
               }
            }

            applied = false;
         }

         // The restriction state is read again after the work and posted with the result to the
         // controller's main handler.
         boolean restricted = DeviceState.isRestricted(task.controller.context);
         task.controller.mainHandler.post(new GfxApplyResult(task, applied, level, restricted));
         return;
      case 8:
         OverlayService svc = (OverlayService)this.target;
         // checking is reset on every path. A missing controller ends the work with nothing else
         // done.
         svc.checking = false;
         if(svc.controller == null) {
            return;
         }

         // An argument of 1 clears the expiry clock, schedules the next check and refreshes the
         // window if it is still held.
         if(this.argument == 1) {
            svc.expiryStart = 0L;
            svc.scheduleNextCheck();
            FloatingBallController win = svc.controller;
            if(win != null && !win.released) {
               win.refresh();
               return;
            }

            return;
         }

         boolean featureActive = ZyCore.featureActive(0);
         if(featureActive) {
            svc.expiryStart = 0L;
         } else if(svc.expiryStart == 0L) {
            svc.expiryStart = SystemClock.uptimeMillis();
         }

         // Retry while the feature is active or within the grace period
         if(this.argument == -1 && (featureActive || SystemClock.uptimeMillis() - svc.expiryStart < 540000L)) {
            // Removing first leaves only one pending check.
            svc.handler.removeCallbacks(svc.checkRunnable);
            svc.handler.postDelayed(svc.checkRunnable, 20000L);
            return;
         }

         svc.finished = true;
         if(featureActive) {
            svc.scheduleNextCheck();
            return;
         } else {
            // The toast is shown only while the controller is in the foreground. stopReason is set
            // before stopSelf.
            if(svc.controller != null && svc.controller.foreground) {
               Toast.makeText(svc, svc.getString(R.string.mo_space_expired), 1).show();
            }

            svc.stopReason = "permit_expired";
            svc.stopSelf();
            return;
         }
      case 9:
         ProfileFragment profile = (ProfileFragment)this.target;
         int percent = this.argument;
         if(profile.pollingActive && profile.getView() != null) {
            // The percent maps to a fraction, so 73 gives 0.73. The reveal restarts at 0 and
            // animates to 1 over 900 ms.
            profile.scoreBar.setFraction((float)percent / 100.0F);
            profile.scoreBar.setReveal(0.0F);
            ValueAnimator anim = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
            anim.setDuration(900L);
            anim.setInterpolator(Interpolators.DEFAULT);
            anim.addUpdateListener(new ProgressUpdateListener(percent, 2, profile));
            profile.animator = anim;
            anim.start();
            return;
         }

         return;
      case 10:
         SettingsSheet sheet = (SettingsSheet)this.target;
         int selection = this.argument;
         Context context = sheet.getContext();
         byte theme;
         // Only selection 1 means theme 1. Any other value means 0, and nothing changes when it
         // equals the current mode.
         if(selection == 1) {
            theme = 1;
         } else {
            theme = 0;
         }

         if(theme == AppUtils.getThemeMode(context)) {
            return;
         }

         SharedPreferences sp = context.getSharedPreferences("selderel_ui", 0);
         int mode;
         if(selection == 1) {
            mode = 1;
         } else {
            mode = 0;
         }

         // commit writes synchronously, and cachedTheme is updated so later reads match the stored
         // preference.
         sp.edit().putInt("theme", mode).commit();
         AppUtils.cachedTheme = mode;
         int nightMode;
         // Mode 1 maps to AppCompatDelegate.MODE_NIGHT_NO (1), and mode 0 maps to MODE_NIGHT_YES
         // (2).
         if(mode == 1) {
            nightMode = 1;
         } else {
            nightMode = 2;
         }

         AppCompatDelegate.setDefaultNightMode(nightMode);
         return;
      default:
         ScriptWriter sw = (ScriptWriter)this.target;
         // A stale run whose argument no longer matches generation, or one on a released writer,
         // is dropped.
         if(sw.released || this.argument != sw.generation) {
            return;
         }

         // A gap of more than 30 s since lastUpdateTime restarts the retry sequence at the first
         // delay.
         if(SystemClock.uptimeMillis() - sw.lastUpdateTime > 30000L) {
            sw.sequence = 0;
         }

         int attempt = sw.sequence;
         long[] counts = ScriptWriter.retryDelays;
         // Retries stop once sequence reaches the table length. With three delays, the fourth call
         // returns here.
         if(attempt >= counts.length) {
            return;
         }

         long delay = counts[attempt];
         Handler handler = sw.mainHandler;
         WriterTask runnable = new WriterTask(sw, 2);
         // sequence is advanced before posting, so each WriterTask gets the next delay.
         sw.sequence = attempt + 1;
         handler.postDelayed(runnable, delay);
      }

   }
}
