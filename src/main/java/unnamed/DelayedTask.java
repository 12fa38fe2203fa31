/*
 * Lets four unrelated deferred jobs share one class by bundling a target, an argument and a time,
 * with type choosing the job in run. Type 0 runs touch and overlay fixes for a reaction test
 * panel, saves what was fixed in preferences and posts the outcome back on the panel's main
 * handler. Type 1 polls a floating ball controller until its current package matches or a deadline
 * passes. Types 2 and 3 hand the stored values to static SDK methods, and the three-argument
 * constructor always yields type 3.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.ironsource.Pa;
import com.unity3d.mediation.LevelPlayAdError;
import com.selderel.optimize.core.ZyCore;

public final class DelayedTask implements Runnable {

    public final int type;
    public final Object target;
    public final long time;
    public final Object argument;

    public DelayedTask(com.ironsource.fb target, long time, LevelPlayAdError levelPlayAdError) {
        this.type = 3;
        this.target = target;
        this.time = time;
        this.argument = levelPlayAdError;
    }

    public DelayedTask(Object target, Object argument, long time, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ReactionTestPanel reactionTestPanel = (ReactionTestPanel) this.target;
                OverlayReport overlayReport = (OverlayReport) this.argument;
                // For this job, time holds the moment the fix started, on the uptimeMillis clock,
                // and is used below to pace the reply.
                long startTime = this.time;
                Context context = reactionTestPanel.context;
                AccessManager instance = AccessManager.getInstance(context);
                int result;
                // Without an active access method nothing runs and the result is -1.
                if (instance.getActiveMethod() != null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("selderel_fixtouch", 0);
                    StringBuilder sb = new StringBuilder();
                    // Joins the overlay package names with commas, for example "a,b", to build the
                    // command.
                    for (Object item : overlayReport.overlayApps) {
                        OverlayAppInfo overlayAppInfo = (OverlayAppInfo) item;
                        if (sb.length() > 0) {
                            sb.append(',');
                        }
                        sb.append(overlayAppInfo.packageName);
                    }
                    boolean hasOverlay = overlayReport.hasTimingChange();
                    boolean touchIssue = overlayReport.showTouchesEnabled || overlayReport.pointerLocationEnabled;
                    // Work exists if any overlay app was found, timing changed, or show-touches or
                    // pointer location is on.
                    boolean hasWork = !overlayReport.overlayApps.isEmpty() || hasOverlay || touchIssue;
                    String packages = sb.toString();
                    // 0 = nothing to fix, 1 = first fix, 2 = fix already stored before
                    int overlayMode = hasOverlay ? (sharedPreferences.contains("") ? 2 : 1) : 0;
                    int touchMode = touchIssue ? (sharedPreferences.contains("") ? 2 : 1) : 0;
                    String fixTouchCmd = ZyCore.fixTouchCmd(packages, overlayMode, touchMode);
                    // Goes on either when there is nothing to fix or when a non-empty command was
                    // built. If work exists but no command came back, the result is -1.
                    if (!hasWork || (fixTouchCmd != null && !fixTouchCmd.isEmpty())) {
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        if (!overlayReport.overlayApps.isEmpty()) {
                            StringBuilder stringBuilder = new StringBuilder(MiscUtils.getPreferenceString(sharedPreferences, ""));
                            for (Object item : overlayReport.overlayApps) {
                                OverlayAppInfo overlayAppInfo2 = (OverlayAppInfo) item;
                                // Wrapping both sides in commas makes the check match whole names
                                // only. With "a,b" stored, ",a,b," contains ",b," so b is skipped,
                                // while "ab" is still added because ",ab," is absent.
                                String str = "," + stringBuilder + ",";
                                StringBuilder stringBuilder2 = new StringBuilder(",");
                                stringBuilder2.append(overlayAppInfo2.packageName);
                                stringBuilder2.append(",");
                                if (!str.contains(stringBuilder2.toString())) {
                                    if (stringBuilder.length() > 0) {
                                        stringBuilder.append(",");
                                    }
                                    stringBuilder.append(overlayAppInfo2.packageName);
                                }
                            }
                            edit.putBoolean("ov_fixed", true).putString("", stringBuilder.toString());
                        }
                        if (hasOverlay) {
                            edit.putBoolean("timing_fixed", true);
                        }
                        if (touchIssue) {
                            edit.putBoolean("touches_fixed", true);
                        }
                        // The preferences are committed before the command runs, so the flags are
                        // saved even if the command then fails.
                        edit.putBoolean("saved", true);
                        edit.commit();
                        // Yields -1 only when a command ran and returned code -1. Otherwise the
                        // result is the count of overlay apps, which is 0 when there was nothing
                        // to fix.
                        if (fixTouchCmd != null && !fixTouchCmd.isEmpty() && instance.executeCommand(fixTouchCmd).code == -1) {
                            result = -1;
                        } else {
                            result = overlayReport.overlayApps.size();
                        }
                    } else {
                        result = -1;
                    }
                } else {
                    result = -1;
                }
                // Pads the reply so it arrives at least 1600 ms after the start. If 1000 ms have
                // passed the delay is 600 ms, and after 2000 ms it is 0.
                reactionTestPanel.mainHandler.postDelayed(new FixTouchCallback(reactionTestPanel, result, 1), Math.max(0, 1600 - (SystemClock.uptimeMillis() - startTime)));
                return;
            }
            case 1: {
                SyncRetryTask syncRetryTask = (SyncRetryTask) this.target;
                String expected = (String) this.argument;
                // For this job, time is a deadline on the wall clock, compared with
                // currentTimeMillis.
                long deadline = this.time;
                // Once the controller is released, polling stops and nothing more is posted.
                if (!((FloatingBallController) syncRetryTask.controller).released) {
                    boolean matched = ((FloatingBallController) syncRetryTask.controller).currentPackage.equals(expected);
                    // Re-posts the same retry task every 150 ms until the package matches or the
                    // deadline passes, then runs the follow-up action after 450 ms.
                    if (matched || System.currentTimeMillis() >= deadline) {
                        ((FloatingBallController) syncRetryTask.controller).mainHandler.postDelayed(new ActionRunner(syncRetryTask, 29), 450);
                    } else {
                        ((FloatingBallController) syncRetryTask.controller).mainHandler.postDelayed(syncRetryTask, 150);
                    }
                }
                return;
            }
            case 2:
                Pa.b((Pa) this.target, (com.ironsource.o3.c) this.argument, this.time);
                return;
            default:
                com.ironsource.fb.m((com.ironsource.fb) this.target, this.time, (LevelPlayAdError) this.argument);
                return;
        }
    }
}
