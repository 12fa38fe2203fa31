package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.TextView;

import com.ironsource.Ka;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

import java.util.ArrayList;

public final class ActionRunnable4 implements Runnable {
    public final int $tag;
    public final Object target;
    public final boolean flag;
    public final Object payload;

    public ActionRunnable4(int tag, Object target, Object payload, boolean flag) {
        this.$tag = tag;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    public ActionRunnable4(boolean flag, LevelPlayAdInfo adInfo, Ka listener) {
        this.$tag = 3;
        this.flag = flag;
        this.target = adInfo;
        this.payload = listener;
    }

    @Override
    public final void run() {
        switch ($tag) {
            case 0: {
                GameSpaceActivity thiz = (GameSpaceActivity) target;
                boolean isSwitchingMode = flag;
                SettingFlags mr = ((SettingFlags) payload);
                if (!thiz.destroyed) {
                    thiz.vxActive = isSwitchingMode;
                    thiz.boostStatus = mr;
                    if (!thiz.cards.isEmpty()) thiz.refreshCardBadges();
                }
                break;
            }
            case 1: {
                GameSpaceActivity thiz = (GameSpaceActivity) target;
                boolean showRestart = flag;
                String pkg = (String) payload;
                thiz.launching = false;
                if (thiz.destroyed) break;
                if (thiz.isFinishing()) break;
                if (showRestart) {
                    if (thiz.toastOverlay == null) {
                        // show the app's label instead of its package name when it is known
                        String label = pkg;
                        ArrayList rows = thiz.cards;
                        for (int i = 0, n = rows.size(); i < n; i++) {
                            GameCardState row = (GameCardState) rows.get(i);
                            if (row.entry.packageName.equals(pkg)) label = row.entry.label;
                        }
                        ViewGroup root = (ViewGroup) thiz.findViewById(R.id.gs_root);
                        View toast = thiz.getLayoutInflater().inflate(R.layout.gs_restart, root, false);
                        ((TextView) toast.findViewById(R.id.rs_body))
                                .setText(thiz.getString(R.string.gs_rs_body, label));
                        toast.findViewById(R.id.rs_scrim).setOnClickListener(new ActivityClickListener(thiz, 5));
                        toast.findViewById(R.id.rs_skip).setOnClickListener(
                                new PackageClickListener(thiz, pkg, 0));
                        toast.findViewById(R.id.rs_ok).setOnClickListener(
                                new PackageClickListener(thiz, pkg, 1));
                        toast.setAlpha(0f);
                        root.addView(toast);
                        toast.animate().alpha(1f).setDuration(150L)
                                .setInterpolator(Interpolators.FADE).start();
                        thiz.toastOverlay = toast;
                    }
                } else {
                    thiz.startGame(pkg, false);
                }
                break;
            }
            case 2: {
                GfxSettingsPanel thiz = (GfxSettingsPanel) target;
                boolean probeDisplay = flag;
                Display display = (Display) payload;
                DeviceSupport caps = null;
                if (probeDisplay) {
                    caps = new DeviceSupport();
                    if (display != null) {
                        for (Display.Mode dm : display.getSupportedModes()) {
                            for (int i = 0; i < 4; i++) {
                                if (Math.abs(dm.getRefreshRate() - GfxOverlayManager.REFRESH_RATES[i]) < 1.5f) {
                                    caps.hzSupported[i] = true;
                                }
                            }
                        }
                    }
                    // color modes declared by the vendor in the framework resources
                    try {
                        Resources sys = Resources.getSystem();
                        int id = sys.getIdentifier("config_availableColorModes", "array", "android");
                        if (id != 0) {
                            for (int mode : sys.getIntArray(id)) {
                                for (int i = 0; i < 3; i++) {
                                    if (mode == GfxOverlayManager.COLOR_MODE_IDS[i]) caps.colorModeSupported[i] = true;
                                }
                            }
                        }
                    } catch (RuntimeException e) {
                        // resource table not readable: leave the color modes unset
                    }
                    int sdk = Build.VERSION.SDK_INT;
                    caps.supported = sdk >= 33;
                    caps.gameModeSupported = sdk >= 31;
                    caps.fixedSupported = sdk >= 31;
                    caps.gameDriverSupported = !GfxOverlayManager.getSystemProperty("").isEmpty();
                    caps.vulkanSupported = sdk >= 29
                            && "true".equals(GfxOverlayManager.getSystemProperty("ro.gfx.angle.supported"));
                }
                SettingFlags flags = GfxOverlayManager.loadCaps(thiz.context);
                thiz.mainHandler.post(new TaskRunnable2(10, thiz, flags, caps));
                break;
            }
            case 3:
                Ka.h(flag, (LevelPlayAdInfo) target, (Ka) payload);
                break;
            case 4: {
                ModeMainSheetView view = (ModeMainSheetView) target;
                boolean viaGameSpace = flag;
                AppEntry dockApp = (AppEntry) payload;
                view.dismiss();
                if (viaGameSpace) {
                    if (view.getContext() instanceof Activity) {
                        GameSpaceActivity.gateLaunch((Activity) view.getContext(),
                                dockApp != null ? dockApp.packageName : null);
                    }
                } else {
                    String toastText = view.getContext().getString(R.string.gl_mm_opening_fmt,
                            dockApp == null ? "" : dockApp.label);
                    view.toastIcon.setImageResource(R.drawable.ic_sports_esports);
                    view.toastText.setText(toastText);
                    View toastView = view.toastView;
                    toastView.animate().cancel();
                    toastView.setTranslationY(view.density * -12f);
                    toastView.animate().alpha(1f).translationY(0f)
                            .setDuration(350L)
                            .setInterpolator(Interpolators.SLIDE).start();

                    if (dockApp != null && view.getContext() instanceof Activity) {
                        Activity activity = (Activity) view.getContext();
                        PackageManager packageManager = activity.getPackageManager();
                        Intent launchIntent = packageManager.getLaunchIntentForPackage(dockApp.packageName);
                        if (launchIntent != null) {
                            ResolveInfo info = packageManager.resolveActivity(launchIntent, 0);
                            // 1 = landscape, 2 = portrait, 0 = not fixed
                            int orientation = 0;
                            if (info != null) {
                                ActivityInfo activityInfo = info.activityInfo;
                                if (activityInfo != null) {
                                    switch (activityInfo.screenOrientation) {
                                        case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                                        case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                                        case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                                        case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                                            orientation = 1;
                                            break;
                                        case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                                        case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                                        case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                                        case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                                            orientation = 2;
                                            break;
                                        default:
                                            orientation = 0;
                                            break;
                                    }
                                }
                            }
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                activity.startActivity(launchIntent);
                            } catch (ActivityNotFoundException | SecurityException e) {
                                break;
                            }
                            if (Settings.canDrawOverlays(activity)) {
                                Context appContext = MediaUtils.applyAppLocale(activity.getApplicationContext());
                                // dark UI mode for the overlay
                                Configuration configuration = new Configuration();
                                configuration.uiMode = 32;
                                int sdk = Build.VERSION.SDK_INT;
                                if (sdk < 33) {
                                    configuration.setLocales(appContext.getResources().getConfiguration()
                                            .getLocales());
                                }
                                Context overlayContext = appContext.createConfigurationContext(configuration);
                                String label = dockApp.label;
                                ViewManager windowManager = (WindowManager) overlayContext.getSystemService("window");
                                if (windowManager != null) {
                                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1,
                                            2038, 16778008, -3);
                                    params.gravity = 8388659;
                                    if (sdk >= 28) {
                                        WindowUtil.setLayoutMode(params, sdk < 30 ? 1 : 3);
                                    }
                                    if (sdk >= 30) {
                                        WindowUtil.configureInsets(params);
                                    }
                                    LaunchSplash[] holder = new LaunchSplash[1];
                                    LaunchSplash overlayView = holder[0] = new LaunchSplash(overlayContext,
                                            label, orientation, new TaggedCallback(4, windowManager, holder));
                                    try {
                                        windowManager.addView(overlayView, params);
                                    } catch (RuntimeException e) {
                                        break;
                                    }
                                    LaunchSplash overlay = holder[0];
                                    overlay.postDelayed(overlay.hideRunnable, 2500L);
                                    overlay.show();
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 5: {
                ConnectionInfo thiz = (ConnectionInfo) target;
                boolean grouped = flag;
                String s = (String) payload;
                thiz.update(!grouped ? 3 : 5, s, !grouped);
                break;
            }
            case 6: {
                FloatingBallController thiz = (FloatingBallController) target;
                boolean wasVisible = flag;
                thiz.onScreenshotDone(wasVisible, (Bitmap) payload);
                break;
            }
            case 7: {
                TexturePanel thiz = (TexturePanel) target;
                boolean hasAdb = flag;
                Context ctx = (Context) payload;
                Activity activity = thiz.activity;
                if (hasAdb) {
                    SettingFlags live = GfxOverlayManager.loadCaps(ctx);
                    activity.runOnUiThread(new PanelUpdateTask(thiz, live, 0));
                }
                SettingFlags fresh = GfxOverlayManager.detectCaps();
                AccessManager am = AccessManager.getInstance(ctx);
                SharedPreferences truthPrefs =
                        ctx.getApplicationContext().getSharedPreferences("selderel_mr_caps", 0);
                String sig = GfxOverlayManager.getStateKey(ctx);
                // probe again only when the device state changed since the last recorded result
                if (am.getActiveMethod() != null && !sig.equals(truthPrefs.getString("", ""))) {
                    CodeLabel result = am.executeCommand(ZyCore.ovCmd(21, 0, 0, 0, null, null));
                    if (result.code != -1) {
                        String out = result.label;
                        boolean confirmed = out.contains("Parcel(")
                                && !out.contains("Error") && !out.contains("not permitted");
                        truthPrefs.edit().putString("", sig).putBoolean("", confirmed).apply();
                    }
                }
                fresh.verified = truthPrefs.getString("", "").equals(sig)
                        && truthPrefs.getBoolean("", false);
                activity.runOnUiThread(new PanelUpdateTask(thiz, fresh, 1));
                break;
            }
            case 8: {
                ScriptWriter thiz = (ScriptWriter) target;
                boolean wasRunning = flag;
                String[] content = (String[]) payload;
                if (thiz.released) break;
                if (!wasRunning) {
                    thiz.restartShell();
                    break;
                }
                if (!thiz.adbConnection.isAvailable()) break;
                if (!thiz.writeScriptFile(content)) break;
                ProbeSession probe = thiz.shellSession;
                if (probe == null || !probe.alive()) {
                    synchronized (thiz) {
                        if (!thiz.released && !thiz.running) {
                            if (thiz.pendingScript == null) {
                                thiz.pendingScript = ScriptWriter.getApkPath(thiz.adbConnection,
                                        thiz.context.getPackageName());
                            }
                            String apkPath = thiz.pendingScript;
                            if (apkPath != null) {
                                String lib = thiz.context.getApplicationInfo().nativeLibraryDir;
                                String cmd = "CLASSPATH=" + apkPath + DispatchHelper.resolve("") + lib
                                        + " " + ScriptWriter.outputPath;
                                int gen = ++thiz.generation;
                                final int[] fSlaveExitCode = {-1};
                                thiz.lastUpdateTime = SystemClock.uptimeMillis();
                                try {
                                    thiz.shellSession = thiz.adbConnection.executeAsync(
                                            cmd, new PlaybackTimeTracker(fSlaveExitCode, 27),
                                            new UiTask(thiz, gen, fSlaveExitCode, 12));
                                } catch (Exception e) {
                                    thiz.shellSession = null;
                                }
                            }
                        }
                    }
                }
                break;
            }
            default:
                com.ironsource.sdk.controller.v.s.c((com.ironsource.sdk.controller.v.s) target, flag,
                        (String) payload);
        }
    }
}
