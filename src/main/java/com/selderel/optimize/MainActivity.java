package com.selderel.optimize;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.TabLayerView;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.nav.NavBarView;

import java.util.ArrayList;

import unnamed.ChevronAnimListener;
import unnamed.SettingsSheet;
import unnamed.EdgeToEdgeLegacy;
import unnamed.EdgeToEdgeApi31;
import unnamed.ViewTransition;
import unnamed.ProfileFragment;
import unnamed.HomeFragment;
import unnamed.DispatchTask;
import unnamed.NetworkTask;
import unnamed.ApiCallback;
import unnamed.AppRepository;
import unnamed.MainActivityTask;
import unnamed.AppUtils;
import unnamed.NavClickListener;
import unnamed.PermissionItem;
import unnamed.NoopLayoutListener;
import unnamed.ExpandableIsland;
import unnamed.ViewPropertySetter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import unnamed.MainHost;
import unnamed.RetryController;
import unnamed.BillingCallback;
import unnamed.WindowInsetsPadder;
import androidx.core.view.ViewCompat;
import unnamed.GameLabFragment;
import unnamed.RenderEffects;
import unnamed.PusatFragment;
import unnamed.OverlayPermissionHelper;
import unnamed.AdbProbeTask;
import unnamed.BillingManager;
import unnamed.OnBackHandler;
import unnamed.MathUtil;
import unnamed.AnimatorUpdateListener2;
import unnamed.LayoutChangeListener;
import unnamed.ActionRunnable3;
import unnamed.ViewHolder;
import unnamed.AccessManager;
import unnamed.SheetDismissListener;
import unnamed.ProgressOverlay;
import unnamed.NetworkOffDialog;
import androidx.fragment.app.FragmentManager;
import unnamed.PulseEndAction;
import unnamed.DeviceResolution;
import unnamed.AnimUtils;
import unnamed.Interpolators;
import unnamed.DataRefreshTask;
import unnamed.RestrictionDialog;
import unnamed.ModeMainSheetView;

/**
 * Hosts profile, home and game tab layers placed left to right, plus a pair layer that slides in
 * from the right edge over the profile tab. Unselected tabs sit 48dp off to their side,
 * transparent and untouchable.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * These purchase-check fields are static, so the count, cooldown and running flag are shared
     * by every instance and survive activity recreation.
     */
    public static boolean purchasesBlocked;

    public static long nextPurchaseCheckAt;

    public static boolean purchaseCheckArmed;

    public static boolean purchaseCheckRunning;

    public static int purchaseCheckCount;

    public TabLayerView pairLayer;
    public boolean pairOpen;
    public float layerBrightness = 1.0f;
    public float navBrightness = 1.0f;
    public ValueAnimator pairAnimator, layerBrightnessAnimator, navBrightnessAnimator;
    public float density;
    public boolean splashShowing;
    public int refreshTicket = -1;
    public boolean openPairPending;
    public ViewTransition permissionPanel;
    public NavBarView navBar;

    public TabLayerView homeLayer;
    public TabLayerView profileLayer;
    public TabLayerView gameLayer;
    public ModeMainSheetView modeSheet;
    public View gameToast;
    public float toastShift;
    public float toastFade;
    public float toastLift;
    public ValueAnimator toastAnimator, toastHideAnimator, toastFadeAnimator;
    public SettingsSheet settingsSheet;
    public final MainActivityTask deferredTask = new MainActivityTask(this, 13);
    public boolean checkinRunning;
    public boolean checkinQueued;
    public final MainActivityTask repositoryListener = new MainActivityTask(this, 14);
    public final MainActivityTask billingListener = new MainActivityTask(this, 15);
    public ExpandableIsland island;
    public View contentRoot;
    public float contentBlur, navBlur;
    public ValueAnimator contentBlurAnimator, navBlurAnimator;
    public RetryController retryController;

    public final MainActivityTask permissionRecheck = new MainActivityTask(this, 16);
    public final MainActivityTask idleCheck = new MainActivityTask(this, 17);
    public String currentTab = "home";
    /**
     * RenderEffect needs API 31, so older versions get no blur at all. A radius under 0.5 clears
     * any existing effect instead of applying a near-zero blur.
     */
    public static void applyBlur(View v, float r, Shader.TileMode mode) {
        if (Build.VERSION.SDK_INT < 31) return;
        if (r < 0.5f) {
            RenderEffects.clear(v);
            return;
        }
        float radius = MathUtil.blurRadius(r);
        v.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, mode));
    }

    /**
     * Touchability changes at once, before the 500 ms slide. A hidden layer stops taking touches
     * immediately, and a shown one takes them while still moving. The 350 ms fade ends before the
     * slide does.
     */
    public static void animateLayer(TabLayerView v, boolean on, float offscreenX) {
        v.setTouchable(on);
        v.animate()
                .translationX(on ? 0f : offscreenX)
                .setDuration(500)
                .setInterpolator(Interpolators.standard)
                .start();
        AnimUtils.animate(v.getAlpha(), on ? 1f : 0f, 350, 0,
                Interpolators.fade, new ViewPropertySetter(v, 1));
    }

    /**
     * Idempotent: nothing is queued once state is saved, while finishing, or when a fragment with
     * this tag already exists. Any tag other than profile or game goes to the pair container.
     */
    public final void ensureFragment(String tag) {
        if (isFinishing()) return;
        if (getSupportFragmentManager().isStateSaved()) return;
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) return;
        Fragment frag;
        int containerId;
        if ("profile".equals(tag)) {
            frag = new ProfileFragment();
            containerId = R.id.profile_container;
        } else if ("game".equals(tag)) {
            frag = new GameLabFragment();
            containerId = R.id.game_container;
        } else {
            frag = new PusatFragment();
            containerId = R.id.pair_container;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setReorderingAllowed(true);
        ft.add(containerId, frag, tag);
        ft.commit();
    }

    /**
     * -1 is MATCH_PARENT, so the content fills the slot in both directions.
     */
    public final void addToSlot(int slotId, FrameLayout content) {
        ViewGroup slot = findViewById(slotId);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        slot.addView(content, lp);
    }
    /**
     * The panel is created only when something is missing, and is kept afterwards. While a
     * completion is animating (completing), calls do nothing, so the 800 ms handoff is never
     * restarted.
     */
    public final void updatePermissionPanel() {
        ArrayList<PermissionItem> missing = PermissionItem.getMissingPermissions(this);
        if (permissionPanel == null && missing.isEmpty()) return;

        if (permissionPanel == null) {
            ViewTransition pv = new ViewTransition(this);
            addToSlot(R.id.perm_slot, pv);
            permissionPanel = pv;
            pv.requestApplyInsets();
        }

        ViewTransition pv = permissionPanel;
        ArrayList<PermissionItem> pending = pv.queue;

        if (!pv.completing) {
            if (!pv.active) {
                if (!missing.isEmpty()) {
                    pending.clear();
                    pending.addAll(missing);
                    pv.show((PermissionItem) pending.get(0));
                    pv.reveal();
                }
            } else {
                PermissionItem cur = pv.current;
                if (cur != null) {
                    boolean curStillMissing = false;
                    for (PermissionItem p : missing) {
                        if (p.key.equals(cur.key)) { curStillMissing = true; break; }
                    }
                    if (!curStillMissing) {
                        // The current item is no longer listed as missing, but it must also pass
                        // its own check. Otherwise the panel stays as it is until a later call.
                        if (pv.needsRecheck) {
                            PermissionItem justGranted = pv.current;
                            if (justGranted.checker.isGranted(pv.getContext())) {
                                pv.needsRecheck = false;
                            } else {
                                return;
                            }
                        }
                        PermissionItem next;
                        if (!missing.isEmpty()) {
                            // next is null when nothing remains, which ends the queue after the
                            // delay.
                            next = (PermissionItem) missing.get(0);
                        } else {
                            next = null;
                        }
                        pending.clear();
                        pending.addAll(missing);
                        pv.completing = true;

                        ZyBox box = pv.box;
                        box.setBorderDashed(false);
                        int ringColor = box.getBorderColor();
                        AnimUtils.animate(0f, 1f, 250, 0,
                                Interpolators.fade, new ChevronAnimListener(ringColor, 2, pv));
                        pv.icon.animate()
                                .scaleX(1.2f).scaleY(1.2f)
                                .setDuration(150)
                                .setInterpolator(Interpolators.pop)
                                .withEndAction(new PulseEndAction(pv, 0))
                                .start();
                        // 800 ms lets the 250 ms ring animation and the 150 ms icon pop finish
                        // before moving on.
                        pv.postDelayed(new ActionRunnable3(7, pv, next), 800);
                    }
                }
            }
        }
    }

    public final void showRestrictionIfNeeded() {
        if (isFinishing()) return;
        if (isDestroyed()) return;
        String[] info = ZyCore.restriction();
        // At least four entries are required: a status, then the three values the dialog receives.
        if (info == null || info.length < 4) return;
        // The static showing flag keeps a second dialog from stacking on top of an open one.
        if (RestrictionDialog.showing) return;
        if (isFinishing()) return;
        boolean banned = "banned".equals(info[0]);
        boolean deviceBlocked = "device_blocked".equals(info[0]);
        if (!banned && !deviceBlocked) return;
        new RestrictionDialog(this, banned, info[1], info[2], info[3]).dialog.show();
    }

    /**
     * Ignored while the island is in any state other than 0. Fragments are ensured before the
     * same-tab check, so reselecting the current tab still creates any that are missing.
     */
    public final void selectTab(String tag) {
        if (island != null && island.phase != 0) return;
        ensureFragment("profile");
        ensureFragment("game");
        ensureFragment("pair");
        if (tag.equals(currentTab)) return;
        currentTab = tag;
        navBar.selectTab(tag, true);

        int t;
        if ("profile".equals(tag)) t = 0;
        else if ("home".equals(tag)) t = 1;
        else t = 2;

        // Layers left of the target park at -48dp and layers right of it at +48dp. At density 3
        // that is 144 px. Home moves right when profile is chosen and left when game is chosen.
        animateLayer(profileLayer, t == 0, 0f - density * 48f);
        animateLayer(homeLayer, t == 1, t < 1 ? density * 48f : 0f - density * 48f);
        animateLayer(gameLayer, t == 2, density * 48f);
        updateFragmentVisibility();
    }
    public final void probeNetwork() {
        // Only one probe runs at a time, and only while started with a registered network
        // callback.
        if (retryController == null || !retryController.started || !retryController.callbackRegistered
                || retryController.probing
                || retryController.isCheckPending()
                || !retryController.canProbe()) return;
        Network net;
        try {
            net = retryController.connectivityManager.getActiveNetwork();
        } catch (RuntimeException e) {
            net = null;
        }
        if (net == null) return;
        // Each probe carries its own sequence number. onStop also bumps probeGeneration, so a
        // result tagged with an older seq no longer matches.
        int seq = ++retryController.probeGeneration;
        retryController.probing = true;
        retryController.probe(net, new NetworkTask(retryController, seq, net, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdgeLegacy edge;
        // Edge-to-edge is installed before super.onCreate.
        if (Build.VERSION.SDK_INT >= 31) {
            edge = new EdgeToEdgeApi31(this);
        } else {
            edge = new EdgeToEdgeLegacy(this);
        }
        edge.install();
        // The exit listener is skipped only on API 31 to 33.
        if (Build.VERSION.SDK_INT < 31 || Build.VERSION.SDK_INT > 33) {
            edge.setExitListener(new OverlayPermissionHelper(15));
        }
        super.onCreate(savedInstanceState);
        retryController = new RetryController(this, new ViewHolder(this, 7));
        BillingManager.callback = billingListener;
        ZyCore.start(getApplicationContext(), new MainActivityTask(this, 1));
        DeviceResolution.saveBaseline(this);
        density = getResources().getDisplayMetrics().density;
        MathUtil.setupWindow(getWindow());
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_main);
        AppRepository repository = AppRepository.get(this);
        repository.load(new DispatchTask(6, this, repository));
        repository.listeners.add(repositoryListener);
        homeLayer = findViewById(R.id.home_container);
        profileLayer = findViewById(R.id.profile_container);
        gameLayer = findViewById(R.id.game_container);
        gameToast = findViewById(R.id.game_toast);
        // The toast starts 10dp below its resting place.
        gameToast.setTranslationY(density * 10f);
        navBar = findViewById(R.id.nav);
        navBar.selectTab("home", false);
        contentRoot = findViewById(R.id.tabs);
        navBar.setBackdropSource(contentRoot);
        findViewById(R.id.nav_profile).setOnClickListener(new NavClickListener(this, 0));
        findViewById(R.id.nav_home).setOnClickListener(new NavClickListener(this, 1));
        findViewById(R.id.nav_game).setOnClickListener(new NavClickListener(this, 2));
        ViewCompat.setOnApplyWindowInsetsListener(navBar, new WindowInsetsPadder(this,
                Math.round(density * 24f),
                Math.round(density * 92f),
                1));
        // These starting positions match the parked positions animateLayer uses, so the first tab
        // switch animates from a consistent state.
        profileLayer.setAlpha(0f);
        profileLayer.setTranslationX(0f - density * 48f);
        profileLayer.setTouchable(false);
        gameLayer.setAlpha(0f);
        gameLayer.setTranslationX(density * 48f);
        gameLayer.setTouchable(false);
        pairLayer = findViewById(R.id.pair_container);
        // The pair layer takes touches only after setPairOpen(true).
        pairLayer.setTouchable(false);
        pairLayer.addOnLayoutChangeListener(new LayoutChangeListener(this, 2));
        homeLayer.addOnLayoutChangeListener(new NoopLayoutListener());
        getOnBackPressedDispatcher().addCallback(this, new OnBackHandler(this));
        openPairPending = getIntent() != null
                && getIntent().getBooleanExtra("com.selderel.optimize.OPEN_PAIR", false);
        // Fresh launch only. After a restore, the fragment manager re-adds the saved fragments
        // itself, and no splash is shown.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setReorderingAllowed(true);
            ft.add(R.id.home_container, new HomeFragment(), "home");
            ft.commit();
            splashShowing = true;
            ViewGroup root = findViewById(R.id.root);
            ProgressOverlay view = new ProgressOverlay(this, this);
            root.addView(view, new FrameLayout.LayoutParams(-1, -1));
            // The value runs from 0 to 1880 over 1880 ms, linearly, so the animated value equals
            // elapsed milliseconds.
            view.animator = ValueAnimator.ofFloat(0f, 1880f);
            view.animator.setDuration((long) 1880);
            view.animator.setInterpolator(new LinearInterpolator());
            view.animator.addUpdateListener(
                    new AnimatorUpdateListener2(view, 19));
            view.animator.addListener(
                    new SheetDismissListener(view, 5));
            view.animator.start();
        }

        // With the splash running, the other tab fragments are not created here.
        if (!splashShowing) {
            AppUtils.restoreWindowBackground(getWindow());
            ensureFragment("profile");
            ensureFragment("game");
            ensureFragment("pair");
        }

        // A pending open-pair request takes precedence over restoring the saved tab. Posting it
        // lets the request run after the first layout pass.
        if (openPairPending && !splashShowing) {
            getWindow().getDecorView().post(
                    new MainActivityTask(this, 2));
        } else if (savedInstanceState != null) {
            String savedTab = savedInstanceState.getString("zy_tab", "home");
            // The activity already starts on home, so only other tabs need switching.
            if (!"home".equals(savedTab)) {
                getWindow().getDecorView().post(
                        new DispatchTask(5, this, savedTab));
            }
            View rootView = findViewById(R.id.root);
            rootView.setAlpha(0f);
            rootView.animate().alpha(1f).setDuration(220).start();
        }

        getWindow().getDecorView().post(
                new MainActivityTask(this, 0));

        // Network checks stay suspended while the splash overlay runs
        retryController.suspended = splashShowing;
        if (!splashShowing) {
            retryController.refresh();
        }
    }

    @Override
    public final void onDestroy() {
        AppRepository.get(this).listeners.remove(repositoryListener);
        // The callback is cleared only if it is still this instance's, so a callback set by
        // another instance is kept.
        if (BillingManager.callback == billingListener) {
            BillingManager.callback = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras. The flag is only set here and
        // is cleared in handleOpenPair.
        setIntent(intent);
        if (intent != null && intent.getBooleanExtra("com.selderel.optimize.OPEN_PAIR", false)) {
            openPairPending = true;
        }
    }
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4101) {
            boolean granted = grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // On API 33+, a denial with no rationale to show means the system will not ask again.
            // The user is sent to the app's notification settings instead, or to app settings when
            // nothing handles that screen.
            if (!granted
                    && Build.VERSION.SDK_INT >= 33
                    && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                getSharedPreferences("selderel_perm", MODE_PRIVATE)
                        .edit().putBoolean("notif_asked_twice", true).apply();
                Intent settings;
                PermissionItem item = PermissionItem.OVERLAY;
                settings = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                try {
                    startActivity(settings);
                } catch (ActivityNotFoundException e) {
                    PermissionItem.openAppSettings(this);
                }
            }
        }
        // The panel is refreshed after every result, whatever the request code.
        updatePermissionPanel();
    }

    public final void refreshFragments() {
        if (isFinishing()) return;
        if (isDestroyed()) return;
        Fragment prof = getSupportFragmentManager().findFragmentByTag("profile");
        if (prof instanceof ProfileFragment) {
            ProfileFragment p = (ProfileFragment) prof;
            // The profile fragment is refreshed only once its view exists.
            if (p.getView() != null) {
                p.updateLevel();
                p.updatePlanBadge();
            }
        }
        Fragment home = getSupportFragmentManager().findFragmentByTag("home");
        if (home instanceof HomeFragment) {
            ((HomeFragment) home).updateTokenUi();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppRepository ar = AppRepository.get(this);
        boolean needLoad = ar.refreshEnabled && !ar.refreshing;
        if (needLoad) {
            // refreshing is set before the task is queued, so repeated resumes do not queue a
            // second refresh.
            ar.refreshing = true;
            ar.executor.execute(new DataRefreshTask(ar, 0));
        }
        startCheckin();
        checkPurchases(false, false);
        AccessManager core = AccessManager.get(this);
        new Thread(new AdbProbeTask(core, 0), "selderel-adb-port").start();
        // While the splash shows, the permission panel is left alone.
        if (!splashShowing) {
            updatePermissionPanel();
        }
        updateFragmentVisibility();
        scheduleFocusCheck();
        if (openPairPending && !splashShowing) {
            getWindow().getDecorView().post(
                    new MainActivityTask(this, 3));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putString("zy_tab", currentTab);
    }

    @Override
    public final void onStart() {
        super.onStart();
        RetryController rc = retryController;
        // A repeated onStart without an onStop in between does nothing.
        if (rc.started) return;
        rc.started = true;
        if (!rc.callbackRegistered) {
            ConnectivityManager cm = rc.connectivityManager;
            if (cm != null) {
                try {
                    cm.registerDefaultNetworkCallback(rc.networkCallback, rc.handler);
                    rc.callbackRegistered = true;
                } catch (RuntimeException e) {
                    rc.callbackRegistered = false;
                }
            }
        }
        rc.refresh();
    }

    public final void openPairIfOnProfile() {
        ensureFragment("profile");
        ensureFragment("game");
        ensureFragment("pair");
        if (pairOpen) return;
        // Opening the pair layer is done only from the profile tab.
        if ("profile".equals(currentTab)) setPairOpen(true);
    }

    @Override
    public final void onStop() {
        RetryController rc = retryController;
        if (rc.started) {
            rc.started = false;
            rc.online = false;
            rc.validated = false;
            rc.probing = false;
            // Invalidate any in-flight checks
            rc.checkGeneration++;
            rc.retryGeneration++;
            rc.probeGeneration++;
            // Drops every pending message and callback on this handler.
            rc.handler.removeCallbacksAndMessages(null);
            if (rc.callbackRegistered) {
                try {
                    rc.connectivityManager.unregisterNetworkCallback(rc.networkCallback);
                } catch (RuntimeException e) {
                    // already unregistered
                }
                rc.callbackRegistered = false;
            }
            NetworkOffDialog offline = rc.offlineDialog;
            // Captured before the dialog fields are nulled. The offline state is reset only if a
            // dialog was actually up.
            boolean hadDialog = offline != null || rc.errorDialog != null;
            if (offline != null) {
                offline.dismiss();
            }
            NetworkOffDialog error = rc.errorDialog;
            if (error != null) {
                error.dismiss();
            }
            rc.offlineDialog = null;
            rc.errorDialog = null;
            if (hadDialog) {
                rc.listener.setOfflineState(false, false);
            }
        }
        super.onStop();
    }

    public final void handleOpenPair() {
        selectTab("profile");
        // selectTab may refuse to switch. The request then stays pending, and onResume posts it
        // again.
        if (!"profile".equals(currentTab)) return;
        openPairPending = false;
        if (getIntent() != null)
            getIntent().removeExtra("com.selderel.optimize.OPEN_PAIR");
        openPairIfOnProfile();
    }

    public final void checkPurchases(boolean auto, boolean force) {
        boolean ready = BillingManager.ready;
        // The block applies only while billing is not ready.
        if (purchasesBlocked && !ready) return;
        if (purchaseCheckRunning) return;
        if (isFinishing()) return;
        if (isDestroyed()) return;
        // uptimeMillis pauses in deep sleep, so the 60 s cooldown counts only awake time. A run at
        // 10_000 sets the next slot to 70_000, and a non-forced call at 50_000 is skipped.
        long now = SystemClock.uptimeMillis();
        // Unless forced, only re-run after a first check, within the attempt limit and the cooldown
        boolean shouldRun = auto
                || (purchaseCheckArmed && (purchaseCheckCount < 6 || ready)
                        && (force || now >= nextPurchaseCheckAt));
        if (!shouldRun) return;
        purchaseCheckArmed = true;
        purchaseCheckRunning = true;
        purchaseCheckCount++;
        nextPurchaseCheckAt = now + 60_000L;
        BillingManager mgr = BillingManager.get(this);
        mgr.retryCount = 0;
        mgr.startConnection(new BillingCallback(mgr,
                new MainHost(this, 2), 0));
    }
    /**
     * At most one check-in thread runs. A call made meanwhile only sets checkinQueued.
     */
    public final void startCheckin() {
        if (checkinRunning) {
            checkinQueued = true;
            return;
        }
        checkinRunning = true;
        new Thread(new MainActivityTask(this, 5), "selderel-checkin").start();
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(MathUtil.wrapContext(base));
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // UI_HIDDEN and every level above it evict the cache. So do RUNNING_LOW and
        // RUNNING_CRITICAL, which rank below it. RUNNING_MODERATE does not.
        if (level >= TRIM_MEMORY_UI_HIDDEN
                || level == TRIM_MEMORY_RUNNING_LOW
                || level == TRIM_MEMORY_RUNNING_CRITICAL) {
            AppRepository.get(this).cache.evictAll();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The check is rescheduled only when focus is gained.
        if (hasFocus) scheduleFocusCheck();
    }

    /**
     * Scales the RGB channels by alpha and leaves the alpha channel alone. At 0.6, a channel of
     * 200 becomes 120. At 0.999 or more, the layer is dropped so a fully bright view is not held
     * offscreen. An existing hardware layer is reused by swapping its paint.
     */
    public static void applyBrightness(android.view.View v, float alpha) {
        if (alpha >= 0.999f) {
            v.setLayerType(android.view.View.LAYER_TYPE_NONE, null);
            return;
        }
        ColorMatrix cm = new ColorMatrix();
        cm.setScale(alpha, alpha, alpha, 1f);
        Paint p = new Paint();
        p.setColorFilter(new ColorMatrixColorFilter(cm));
        if (v.getLayerType() != android.view.View.LAYER_TYPE_HARDWARE) {
            v.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, p);
        } else {
            v.setLayerPaint(p);
        }
    }
    public final void setPairOpen(boolean open) {
        pairOpen = open;
        // The nav backdrop stays live only while the pair layer is closed and the island is in
        // state 0.
        navBar.setBackdropLive(!open
                && (island == null || island.phase == 0));
        updateFragmentVisibility();
        if (!open) scheduleFocusCheck();
        pairLayer.setTouchable(open);
        // Width is read now. Before layout it is 0, so the closed position becomes 0.
        float W = pairLayer.getWidth();
        // Cancelling first lets a reversal mid-way continue from the current value.
        AnimUtils.cancel(pairAnimator);
        pairAnimator = AnimUtils.animate(pairLayer.getTranslationX(),
                open ? 0f : W * 1.02f,
                500, 0,
                Interpolators.standard, new ViewPropertySetter(pairLayer, 0));
        // With the pair layer open, profile and nav shift left by 0.28 of the width, -302.4 px at
        // 1080.
        float secParallax = open ? -0.28f * W : 0f;
        profileLayer.animate()
                .translationX(secParallax)
                .setDuration(500).setInterpolator(Interpolators.standard)
                .start();
        navBar.animate()
                .translationX(secParallax)
                .setDuration(500).setInterpolator(Interpolators.standard)
                .start();
        AnimUtils.cancel(layerBrightnessAnimator);
        // Layers dim to 0.6 over 400 ms and the nav over 500 ms, and both return to 1 on close.
        layerBrightnessAnimator = AnimUtils.animate(layerBrightness,
                open ? 0.6f : 1f,
                400, 0,
                Interpolators.fade, new MainHost(this, 0));
        AnimUtils.cancel(navBrightnessAnimator);
        navBrightnessAnimator = AnimUtils.animate(navBrightness,
                open ? 0.6f : 1f,
                500, 0,
                Interpolators.fade, new MainHost(this, 1));
    }

    public final void scheduleFocusCheck() {
        // Disabled while focusCheckMode is negative, which it is from the start (-1).
        if (refreshTicket < 0) return;

        View dv = getWindow().getDecorView();
        // Both are removed first so only one check is ever pending.
        dv.removeCallbacks(idleCheck);
        dv.removeCallbacks(permissionRecheck);

        boolean permFlowActive = permissionPanel != null && permissionPanel.active;
        if (permFlowActive) {
            // The check comes after 150 ms while the permission flow is active, and after 1200 ms
            // otherwise.
            dv.postDelayed(permissionRecheck, 150);
        } else {
            dv.postDelayed(idleCheck, 1200);
        }
    }

    /**
     * A fragment counts as visible only on its own tab with the pair layer closed. The instanceof
     * checks make this a no-op before the fragments exist.
     */
    public final void updateFragmentVisibility() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("profile");
        if (f instanceof ProfileFragment) {
            ProfileFragment p = (ProfileFragment) f;
            p.visible = "profile".equals(currentTab) && !pairOpen;
            p.refreshPolling();
        }
        f = getSupportFragmentManager().findFragmentByTag("home");
        if (f instanceof HomeFragment) {
            HomeFragment h = (HomeFragment) f;
            h.visibleToUser = "home".equals(currentTab) && !pairOpen;
            if (h.visibleToUser && h.getView() != null) h.refreshContent();
        }
        f = getSupportFragmentManager().findFragmentByTag("pair");
        if (f instanceof PusatFragment) {
            PusatFragment pair = (PusatFragment) f;
            pair.foreground = this.pairOpen;
            if (pair.getView() != null) pair.updatePollLoop();
        }
    }
}
