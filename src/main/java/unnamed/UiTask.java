/*
 * Target, arg and extra are cast per opcode, so each caller must pass the types that case expects.
 * Some cases run slow work and post a follow-up UiTask; e.g. opcode 2 detects overlay apps and
 * posts opcode 4 with the report and the same request id. The result cases 3, 6 and 7 branch on a
 * status code: 1 proceeds, 0 opens the token ad dialog, -2 to -6 show specific messages and any
 * other value a network message. Generation or request ids in cases 4, 8, 11 and 12 let stale
 * results be dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.ironsource.F2;
import com.ironsource.ac$a;
import com.unity3d.ads.InitializationListener;
import com.unity3d.services.core.properties.SdkProperties;
import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

import java.util.HashSet;
import java.util.Locale;

/** Runs one of several deferred callbacks, selected by {@code opcode}. */
public final class UiTask implements Runnable {
    public final int opcode;
    public final Object target;
    public final int arg;
    public final Object extra;

    /**
     * Both constructors fill the same fields; they differ only in whether the int or the Object
     * comes second, so the call's argument types pick one.
     */
    public UiTask(Object target, int arg, Object extra, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    public UiTask(Object target, Object extra, int arg, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.extra = extra;
        this.arg = arg;
    }

    @Override
    public final void run() {

switch (opcode) {
            case 0: {
                AdbTcpipManager adbTcpipManager = (AdbTcpipManager) target;
                int port = arg;
                ConnectCallback callback = (ConnectCallback) extra;

                boolean ok0 = false;
                String msg;
                try {
                    AdbKeyManager adb = AdbKeyManager.getInstance(adbTcpipManager.appContext);
                    adbTcpipManager.resetIfMismatch(adb, 2);
                    adb.setHostAddress("127.0.0.1");
                    ok0 = adb.connect(port);
                    // adbState becomes 2 only after a successful connect.
                    if (ok0) adbTcpipManager.adbState = 2;
                    Context ctx = adbTcpipManager.appContext;
                    Context loc = MediaUtils.applyAppLocale(ctx);
                    msg = ok0 ? loc.getString(R.string.pr_adb_tcp_ok)
                            : loc.getString(R.string.pr_adb_tcp_fail, port);
                } catch (Throwable e0) {
                    msg = adbTcpipManager.formatError(e0);
                }
                // Reached on both success and failure.
                adbTcpipManager.connectAsync(ok0, msg, callback);
                break;
            }
            case 1: {
                ListenerEventSink sink = (ListenerEventSink) target;
                int code = arg;
                Object fn = extra;
                // The code and the extra object are passed to the sink's listener unchanged.
                sink.listener.dispatch(code, fn);
                break;
            }
            case 2: {
                ReactionTestPanel p = (ReactionTestPanel) target;
                HashSet<String> proofIds = (HashSet<String>) extra;
                int reqId = arg;
                OverlayReport overlayReport;
                // Any failure yields a new default report, so the panel still receives a result.
                try {
                    overlayReport = MiscUtils.detectOverlayApps(p.appContext, proofIds);
                } catch (Throwable e1) {
                    overlayReport = new OverlayReport();
                }
                final OverlayReport finalOverlayReport = overlayReport;
                // The report returns on the main handler as opcode 4 with the same request id.
                p.mainHandler.post(new UiTask(p, reqId, finalOverlayReport, 4));
                break;
            }
            case 3: {
                ReactionTestPanel p = (ReactionTestPanel) target;
                int code = arg;
                Runnable proceed = (Runnable) extra;
                Context ctx = p.context;
                AppServices services = p.host;
                // Cleared before the busy check, so it is reset even when the rest is skipped.
                p.tokenCheckPending = false;

                if (p.busy) break;

                if (code == 1) {
                    proceed.run();
                    break;
                }
                if (code == 0) {
                    // Out of tokens — show the shared "earn more" dialog.
                    int[] c = ZyCore.featureInfo(1);
                    // featureInfo is read as [max tokens, tokens per watch, max per day], with
                    // negatives clamped to 0.
                    int perWatch = Math.max(0, c[1]), maxTok = Math.max(0, c[0]);
                    int maxDay = Math.max(0, c[2]);
                    // After a credit, TokenCheckTask receives the same proceed action.
                    Runnable afterCredit = new TokenCheckTask(p, proceed, 1);
                    // services.host must be a GameLabFragment here; no dialog is shown when it has
                    // no activity.
                    GameLabFragment frag = (GameLabFragment) services.host;
                    if (frag.getActivity() != null) {
                        TokenAdDialog.show(frag.getActivity(), perWatch, maxTok, maxDay,
                                frag.getString(R.string.gl_fx_low_action),
                                frag.getString(R.string.gl_fx_low_ready), afterCredit);
                    }
                } else if (code == -2) {
                    services.showBanner(R.drawable.ic_block, ctx.getString(R.string.gl_fx_closed));
                } else if (code == -3) {
                    services.showBanner(R.drawable.ic_block, ctx.getString(R.string.gl_account_restricted));
                } else if (code == -4) {
                    services.showBanner(R.drawable.ic_workspace_premium, ctx.getString(R.string.gl_fx_premium_only));
                } else if (code == -5) {
                    services.showBanner(R.drawable.ic_block, ctx.getString(R.string.gs_not_genuine));
                } else if (code == -6) {
                    services.showBanner(R.drawable.ic_info, ctx.getString(R.string.gs_gfx_banner));
                } else {
                    services.showBanner(R.drawable.ic_wifi, ctx.getString(R.string.gl_fx_need_internet));
                }
                break;
            }
            case 4: {
                ReactionTestPanel p = (ReactionTestPanel) target;
                int reqId = arg;
                OverlayReport report = (OverlayReport) extra;
                // Only the first report for the current request is applied, and only while the
                // panel is not busy.
                if (p.busy || reqId != p.requestId || p.report != null) break;
                p.report = report;
                p.showCauses(report);
                break;
            }
            case 5: {
                GameSpaceActivity a0 = (GameSpaceActivity) target;
                float[] hz = (float[]) extra;
                int pct = arg;

                // Views are updated only while the activity is not destroyed.
                if (!a0.destroyed) {
                    // hz null shows a dash; otherwise the first value with two decimals, e.g. 1.8
                    // becomes "1.80 GHz", with Locale.US forcing a dot as decimal separator.
                    final String cpuText = hz != null
                            ? String.format(Locale.US, "%.2f GHz", hz[0]) : "–";
                    a0.cpuStat.setText(cpuText);
                    a0.perfStat.setText(pct + "%");
                }
                break;
            }
            case 6: {
                GameSpaceActivity a = (GameSpaceActivity) target;
                int code = arg;
                String id = (String) extra;
                // Cleared before the lifecycle check, so it is reset even when the activity is
                // gone.
                a.launching = false;
                if (a.destroyed || a.isFinishing()) break;
                if (code == 1) {
                    a.startGame(id, true);
                } else if (code == 0) {
                    // Out of tokens — show the shared "earn more" prompt.
                    int[] c = ZyCore.featureInfo(2);
                    // Same featureInfo layout as in case 3, for feature 2; GameSpaceTask 11 runs
                    // after a credit.
                    TokenAdDialog.show(a,
                            Math.max(0, c[1]), Math.max(0, c[0]), Math.max(0, c[2]),
                            a.getString(R.string.gs_tex_low_action),
                            a.getString(R.string.gs_tex_low_done),
                            new GameSpaceTask(a, 11));
                } else {
                    // Tell the user, then continue after a short delay.
                    int ac = a.getColor(R.color.zy_accent);
                    // Every negative or unknown code shows its message with the accent colour and
                    // then still launches after the delay below.
                    if (code == -2)
                        a.showStatusToast(R.drawable.ic_block, ac, a.getString(R.string.gs_tex_closed));
                    else if (code == -3)
                        a.showStatusToast(R.drawable.ic_block, ac, a.getString(R.string.gs_account_restricted));
                    else if (code == -4)
                        a.showStatusToast(R.drawable.ic_workspace_premium, ac, a.getString(R.string.gs_premium_only, a.getString(R.string.gs_tex_l3)));
                    else if (code == -5)
                        a.showStatusToast(R.drawable.ic_block, ac, a.getString(R.string.gs_not_genuine));
                    else if (code == -6)
                        a.showStatusToast(R.drawable.ic_info, ac, a.getString(R.string.gs_gfx_banner));
                    else
                        a.showStatusToast(R.drawable.ic_wifi, ac, a.getString(R.string.gs_tex_need_net));
                    // launching is set again while the delayed launch is pending; after 1600 ms
                    // DelayedLaunchTask runs with the same id.
                    a.launching = true;
                    a.uiHandler.postDelayed(new DelayedLaunchTask(a, id, 1), 1600);
                }
                break;
            }
            case 7: {
                Activity a2 = (Activity) target;
                int code = arg;
                String id = (String) extra;
                // The static flag is cleared before the finishing check, so it never stays set.
                GameSpaceActivity.tokenCheckRunning = false;
                if (a2.isFinishing() || a2.isDestroyed()) break;
                if (code == 1) {
                    Intent i = new Intent(a2, GameSpaceActivity.class);
                    // The game id is added only when present.
                    if (id != null) i.putExtra("com.selderel.optimize.GAME_ID", id);
                    a2.startActivity(i);
                } else if (code == 0) {
                    // Out of PLAY tokens — shared "earn more" prompt.
                    int[] c = ZyCore.featureInfo(0);
                    // Feature 0 here; GameSpaceLauncher with opcode 4 and the same id runs after a
                    // credit.
                    TokenAdDialog.show(a2,
                            Math.max(0, c[1]), Math.max(0, c[0]), Math.max(0, c[2]),
                            a2.getString(R.string.gs_lowtoken_action),
                            a2.getString(R.string.gs_lowtoken_done),
                            new GameSpaceLauncher(4, a2, id));
                } else if (code == -2) {
                    GameSpaceActivity.showGameToast(R.drawable.ic_block, a2, a2.getString(R.string.gs_space_closed));
                } else if (code == -3) {
                    GameSpaceActivity.showGameToast(R.drawable.ic_block, a2, a2.getString(R.string.gs_account_restricted));
                } else if (code == -4) {
                    GameSpaceActivity.showGameToast(R.drawable.ic_workspace_premium, a2, a2.getString(R.string.gs_space_premium));
                } else if (code == -5) {
                    GameSpaceActivity.showGameToast(R.drawable.ic_block, a2, a2.getString(R.string.gs_not_genuine));
                } else if (code == -6) {
                    GameSpaceActivity.showGameToast(R.drawable.ic_info, a2, a2.getString(R.string.gs_gfx_banner));
                } else {
                    GameSpaceActivity.showGameToast(R.drawable.ic_wifi, a2, a2.getString(R.string.gs_space_need_net));
                }
                break;
            }
            case 8: {
                PowerStateMonitor pt = (PowerStateMonitor) target;
                int gen = arg;
                ProbeSession r = (ProbeSession) extra;
                // A session from an older generation is closed instead of kept.
                if (gen == pt.generation) {
                    pt.monitorProcess = r;
                } else {
                    // Stale session: close it off the caller's thread.
                    Handler h = pt.monitorHandler;
                    // Closing goes to the monitor handler when there is one, else to a new named
                    // thread.
                    if (h != null) {
                        h.post(new ProbeCloseTask(r, 1));
                    } else {
                        new Thread(new ProbeCloseTask(r, 1), "app-monitor-close").start();
                    }
                }
                break;
            }
            case 9: {
                ProfileFragment p3 = (ProfileFragment) target;
                String url = (String) extra;
                int ms = arg;
                // Cleared before the view check, so it is reset even when the view is gone.
                p3.fetchStarted = false;
                if (p3.getView() == null) break;
                p3.pingHostView.setText(url);
                // A negative time shows a dash.
                p3.pingValueView.setText(ms >= 0 ? String.valueOf(ms) : "–");
                break;
            }
            case 10: {
                SdkProperties.d((InitializationListener) target, arg, (String) extra);
                break;
            }
            case 11: {
                SaveData s = (SaveData) target;
                int gen2 = arg;
                int[] result = (int[]) extra;
                // result must hold at least one element; its first is the status.
                int status = result[0];

                // Stale generations leave every field untouched.
                if (gen2 == s.holding.get()) {
                    s.pending = null;
                    s.pendingTask = null;
                    // applied is set only for status 1, while the pending fields are cleared for
                    // any status.
                    if (status == 1) s.applied = true;
                    s.handler.post(new ControllerTask(s, gen2, 1));
                }
                break;
            }
            case 12: {
                ScriptWriter a = (ScriptWriter) target;
                int gen = arg;
                int[] result = (int[]) extra;
                int status = result[0];
                // Results from an older generation are ignored.
                if (gen != a.generation) break;
                a.shellSession = null;
                a.lastScript = null;

                // Status 1 or 3 marks the writer running; any other posts ActionRunnable2 with
                // code 11 for the same generation.
                if (status == 1 || status == 3) {
                    a.running = true;
                } else {
                    a.mainHandler.post(new ActionRunnable2(gen, 11, a));
                }
                break;
            }
            case 13: {
                ac$a.d((F2) target, arg, (String) extra);
                break;
            }
            default: {
                // Every opcode not listed above, including negative ones, lands here.
                com.vungle.ads.internal.util.i.a((com.vungle.ads.internal.util.j) target, (Bitmap) extra, arg);
            }
        }
    }
}
