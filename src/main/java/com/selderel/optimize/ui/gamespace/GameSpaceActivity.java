/*
 * Runs a full-screen game launcher. On a fresh start an intro video covers the content until it is
 * tapped or 8 seconds pass. hideScreen then fades it out, and revealContent animates the rail, the
 * dock and the horizontal snapping list of game cards. Four tabs switch between the game,
 * performance, battery and graphics pages, and updatePageState starts only the visible page's
 * poller while the activity is resumed. The cards list and selectedIndex are shared by badge
 * refresh, playing and the graphics page's fallback selection. Launch and check work runs on
 * background threads, and onDestroy cancels the activity's animations, handlers and executors and
 * those of its pages.
 */
package com.selderel.optimize.ui.gamespace;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.overlay.OverlayService;
import com.selderel.optimize.ui.ZyBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import unnamed.AbstractDecoder;
import unnamed.AccessManager;
import unnamed.AccessSheetDialog;
import unnamed.ActionRunnable4;
import unnamed.ActivityHolder;
import unnamed.ActivityLoader;
import unnamed.AnimUtils;
import unnamed.AnimatedValue;
import unnamed.AppEntry;
import unnamed.AppRepository;
import unnamed.AppUtils;
import unnamed.BatteryPanel;
import unnamed.BatterySaverToggle;
import unnamed.CardAdapter;
import unnamed.CardSnapHelper;
import unnamed.CardViewUpdater;
import unnamed.DeviceState;
import unnamed.ChipClickListener;
import unnamed.CleanerPresenter;
import unnamed.ClickAction;
import unnamed.ConnectTask;
import unnamed.GameCardState;
import unnamed.GameLibrary;
import unnamed.GameProfile;
import unnamed.GameProfiles;
import unnamed.GameSpaceLauncher;
import unnamed.GameSpaceLayoutListener;
import unnamed.GameSpaceTask;
import unnamed.GameSpaceTicker;
import unnamed.GfxSettingsPanel;
import unnamed.InsetsController;
import unnamed.Interpolators;
import unnamed.KeyboardController;
import unnamed.LayoutChangeListener;
import unnamed.LegacyInsetsController;
import unnamed.ModernInsetsController;
import unnamed.MultiCallback;
import unnamed.MultiTargetListener;
import unnamed.NoOpTouchListener;
import unnamed.NumberFormatter;
import unnamed.PanelCallback;
import unnamed.PermissionItem;
import unnamed.PollState;
import unnamed.PowerStateMonitor;
import unnamed.RefreshTask2;
import unnamed.PlayTask;
import unnamed.SettingFlags;
import unnamed.ShadowSpec;
import unnamed.SheetDismissListener;
import unnamed.SheetTarget;
import unnamed.SpacingDecoration;
import unnamed.TextAnimationTarget;
import unnamed.TaskDispatcher;
import unnamed.TaskRunnable2;
import unnamed.TexturePanel;
import unnamed.VideoFadeListener;
import unnamed.VideoSurfaceListener;
import unnamed.ViewFloatSetter;
import unnamed.ViewTransition;
import unnamed.WindowUtil;

public class GameSpaceActivity extends AppCompatActivity {

    /**
     * Set to true just before gateLaunch starts the token-check thread; while it is true, further
     * gateLaunch calls on that path start no second check.
     */
    public static boolean tokenCheckRunning;
    /**
     * Index i is the tab index: it matches the TAB_ constants, the pageViews order and the two
     * arrays below, and onCreate gives tab i a ChipClickListener carrying i.
     */
    public static final int[] tabIds = {
            R.id.gs_tab_game, R.id.gs_tab_perf, R.id.gs_tab_battery, R.id.gs_tab_settings
    };
    /**
     * Same order as tabIds, so entry i is the icon of tab i.
     */
    public static final int[] tabIconIds = {
            R.id.gs_tab_game_icon, R.id.gs_tab_perf_icon,
            R.id.gs_tab_battery_icon, R.id.gs_tab_settings_icon
    };
    public static final int[] tabIndicatorIds = {
            R.id.gs_tab_game_ind, R.id.gs_tab_perf_ind,
            R.id.gs_tab_battery_ind, R.id.gs_tab_settings_ind
    };

    /**
     * Values of currentTab and indices into pageViews and the tab arrays.
     */
    private static final int
            TAB_GAME = 0, TAB_PERF = 1, TAB_BATTERY = 2, TAB_SETTINGS = 3;

    /**
     * Created in onCreate with start values 1, 1 and 0, and cancelled in onDestroy.
     */
    public AnimatedValue backdropAnim;
    public AnimatedValue mainLabelShowAnim;
    public AnimatedValue mainLabelHideAnim;
    public boolean pendingStart;
    /**
     * The player and its surface are dropped together by releaseVideo, which clears both fields
     * before releasing them.
     */
    public MediaPlayer videoPlayer;
    public Surface videoSurface;
    /**
     * One-shot flags, set by hideScreen, revealContent and animateCardsIn so each step runs once;
     * a restored activity sets all three up front so the intro does not replay.
     */
    public boolean screenHidden;
    public boolean contentRevealed;
    public boolean cardsAnimated;
    public TextView tempStat, cpuStat, pingStat, batteryStat, perfStat;
    public DeviceState deviceState;
    /**
     * True between onResume and onPause; updatePageState starts page pollers only while it is
     * true.
     */
    public boolean resumed;
    public boolean boostActive;
    /**
     * Set first thing in onDestroy; hideScreen, maybeShowSpotlight and playSelected check it
     * before starting work.
     */
    public boolean destroyed;
    /**
     * Set before a play or launch thread starts; while it is true, playSelected starts no further
     * launch.
     */
    public boolean launching;
    /**
     * Set when onCreate finishes early; onDestroy then only shuts the executors down, because no
     * views or pages were bound.
     */
    public boolean featureDisabled;
    public long lastActionTime;
    public ZyBox texButton;
    public ImageView texIcon;
    public TextView texLabel;
    public View spotlightView;
    /**
     * While non-null, onBackPressed closes this sheet first and maybeShowSpotlight does not show.
     */
    public TexturePanel activeSheet;
    /**
     * Last value given to setAccentState; dismissSpotlight and maybeShowSpotlight pass it back in
     * to redraw the button with the current spotlight flag.
     */
    public boolean texActive;
    public float density;
    public boolean spotlightShown;
    public View screenView;
    /**
     * Volatile, so a write from any thread is seen by the UI thread that reads it in
     * refreshCardBadges.
     */
    public volatile boolean vxActive;
    public View railView;
    /**
     * May be null, and then refreshCardBadges shows no MR badge.
     */
    public SettingFlags boostStatus;
    public View dockView;
    public View toastOverlay;
    public View toastView;
    public View videoView;
    /**
     * Ordered by the TAB_ constants; onCreate hands entries TAB_PERF, TAB_BATTERY and TAB_SETTINGS
     * to their page objects.
     */
    public View[] pageViews;
    public RecyclerView cardList;
    public CleanerPresenter perfPage;
    public GsBackdropView backdropView;
    public BatteryPanel batteryPage;
    public ZyBox mainButton;
    public GfxSettingsPanel gfxPage;
    public TextView mainLabel;
    public TextView pfClock;
    public TextView toastText;
    public TextView btClock;
    public TextView clockView;
    public TextView gfClock;
    public TextureView videoTexture;
    public CardAdapter cardAdapter;

    /**
     * Main-looper handler for the timed tasks; onDestroy removes everything posted to it.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public String labelText = "";
    /**
     * -1 means updateMainLabel applies no maximum width.
     */
    public int labelMaxWidth = -1;
    /**
     * Holds GameCardState objects; the same list instance is passed to the CardAdapter in
     * onCreate.
     */
    public final ArrayList cards = new ArrayList<>();
    /**
     * -1 means no card is selected; every reader checks the bounds before indexing cards.
     */
    public int selectedIndex = -1;
    public int pendingIndex = -1;
    public int prevSelected = -1;
    public final HashMap cardMap = new HashMap<>();

    /**
     * Three single-thread executors, each shut down in onDestroy; onResume ignores the rejection
     * bgExecutor throws once it is shut down.
     */
    public final ExecutorService bgExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService mediaExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService launchExecutor = Executors.newSingleThreadExecutor();

    /**
     * Posted on toastView 1800 ms after showStatusToast; each new toast removes the pending one
     * first, so the timer restarts.
     */
    public final GameSpaceTask hideToastTask = new GameSpaceTask(this, 5);
    public int currentTab = TAB_GAME;
    /**
     * Posted 8000 ms after a fresh onCreate to end the intro; hideScreen removes it so the intro
     * is never hidden twice.
     */
    public final GameSpaceTask hideVideoTask = new GameSpaceTask(this, 9);
    /**
     * Posted in onResume and removed in onPause, so these ticks run only while the activity is
     * resumed.
     */
    public final GameSpaceTicker pollTask = new GameSpaceTicker(this, 0);
    public final GameSpaceTicker statsTask = new GameSpaceTicker(this, 1);

    /**
     * Acts only when the activity is a MainActivity and does nothing for any other activity. It
     * shows that activity's toast with the same steps showStatusToast uses here.
     */
    public static void showGameToast(int iconRes, Activity activity, String message) {
        if (activity instanceof MainActivity act) {
            ImageView ico = act.gameToast.findViewById(R.id.game_toast_icon);
            ico.setImageResource(iconRes);
            TextView txt = act.gameToast.findViewById(R.id.game_toast_text);
            txt.setText(message);
            // Removing the pending hide and cancelling the running animation before re-showing
            // restarts the 1800 ms timer. The alpha animates from its current value, so a toast
            // caught mid-fade does not jump.
            act.gameToast.removeCallbacks(act.deferredTask);
            act.gameToast.animate().cancel();
            AnimUtils.animateFloat(act.gameToast.getAlpha(), 1f, 300L, 0L, Interpolators.easeInOut,
                    new ViewFloatSetter(act.gameToast, 0));
            act.gameToast.animate().translationY(0f).setDuration(350)
                    .setInterpolator(Interpolators.easeOut).start();
            act.gameToast.postDelayed(act.deferredTask, 1800);
        }
    }

    /**
     * Opens the game space: without the overlay permission the permission sheet is shown
     * instead; paid builds need a signed-in account, other builds check the token first.
     */
    public static void gateLaunch(Activity activity, String gameId) {
        // The overlay permission is checked first; when it is missing and the caller is not a
        // MainActivity, the call returns with nothing shown.
        if (!Settings.canDrawOverlays(activity)) {
            if (activity instanceof MainActivity) {
                MainActivity main = (MainActivity) activity;
                // Any other missing permission takes precedence: the permission panel is updated
                // and the overlay sheet is not opened.
                if (!PermissionItem.getMissingPermissions(main).isEmpty()) {
                    main.updatePermissionPanel();
                    return;
                }
                // The sheet is created on first need, placed in perm_slot and kept on the
                // MainActivity for later calls.
                if (main.permissionPanel == null) {
                    ViewTransition created = new ViewTransition(main);
                    main.addToSlot(R.id.perm_slot, created);
                    main.permissionPanel = created;
                    created.requestApplyInsets();
                }
                ViewTransition sheet = main.permissionPanel;
                // The sheet is only reset and opened when it is neither active nor completing, so
                // a sheet in mid-transition is left alone; its queue then holds just the overlay
                // item.
                if (!sheet.active && !sheet.completing) {
                    sheet.queue.clear();
                    sheet.queue.add(PermissionItem.OVERLAY);
                    sheet.show(PermissionItem.OVERLAY);
                    sheet.noteView.setText(R.string.sh_tap_outside_close);
                    sheet.reveal();
                }
            }
            return;
        }
        // Paid path: the launcher runs at once when a session exists; otherwise it is handed to
        // the sign-in dialog.
        if (ZyCore.featurePaid(0)) {
            GameSpaceLauncher task = new GameSpaceLauncher(0, activity, gameId);
            if (AccessManager.get(activity).session() != null) {
                task.run();
                return;
            }
            SheetTarget onSignIn = new SheetTarget(activity, 1);
            new AccessSheetDialog(activity, onSignIn, task).dialog.show();
            return;
        }
        // Other path: the check runs on the "selderel-space" thread after an hourglass toast, and
        // the static flag blocks duplicates.
        if (!tokenCheckRunning) {
            tokenCheckRunning = true;
            showGameToast(R.drawable.ic_hourglass_top, activity,
                    activity.getString(R.string.gs_checking_token));
            new Thread(new GameSpaceLauncher(1, activity, gameId), "selderel-space").start();
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The base is wrapped before super, so every later resource lookup by this activity goes
        // through the returned context.
        super.attachBaseContext(AbstractDecoder.wrapContext(base));
    }

    /**
     * Shows labelText and hides the label when it is empty. When labelMaxWidth is set, the maximum
     * width is never below the width of "MMM…" plus padding. For example, 60 px of text plus 12 px
     * padding on each side gives 84, so a labelMaxWidth of 50 becomes 84. Both setters run only on
     * a change, which avoids needless layout requests.
     */
    public final void updateMainLabel() {
        mainLabel.setText(labelText);
        if (labelMaxWidth >= 0) {
            int minWidth = Math.round(mainLabel.getPaint().measureText("MMM\u2026"))
                    + mainLabel.getPaddingLeft() + mainLabel.getPaddingRight();
            int maxWidth = Math.max(minWidth, labelMaxWidth);
            if (mainLabel.getMaxWidth() != maxWidth) mainLabel.setMaxWidth(maxWidth);
        }
        int vis = labelText.isEmpty() ? View.GONE : View.VISIBLE;
        if (mainLabel.getVisibility() != vis) mainLabel.setVisibility(vis);
    }

    /** Recomputes each card's badge: the texture preset label first, else the MR badge. */
    public final void refreshCardBadges() {
        GameProfiles.reload(this);
        // A texture badge needs both ZyCore.vxState() and vxActive.
        boolean showTexture = ZyCore.vxState() && vxActive;
        SettingFlags status;
        // An MR badge needs vxActive and a non-null boostStatus that reports motion support.
        boolean showMr = vxActive && (status = this.boostStatus) != null && status.motionSupported;
        String mrBadge = getString(R.string.gs_mr_badge);
        ArrayList cards1 = this.cards;
        int n = cards1.size();
        for (int i = 0; i < n; i++) {
            GameCardState card = (GameCardState) cards1.get(i);
            String pkg = card.entry.packageName;
            GameProfile profile;
            String textureBadge;
            // The profile is fetched only for games that are not disabled, and tier-4 profiles
            // also need premiumVerified before their preset is shown.
            if (showTexture && !GameProfiles.isDisabled(this, pkg)
                    && (profile = GameProfiles.get(this, pkg)).textureEnabled
                    && (profile.tier != 4 || ZyCore.premiumVerified())) {
                int[] presetLabels = {R.string.gs_tex_p0, R.string.gs_tex_p1,
                        R.string.gs_tex_p2, R.string.gs_tex_p3};
                int preset = profile.preset;
                // An out-of-range preset falls back to index 3, so a preset of 7 or -1 shows the
                // gs_tex_p3 label.
                if (preset < 0 || preset >= 4) {
                    preset = 3;
                }
                textureBadge = getString(presetLabels[preset])
                        .toUpperCase(getResources().getConfiguration().getLocales().get(0));
            } else {
                textureBadge = null;
            }
            // The MR profile is fetched only when no texture badge was chosen, so the texture
            // badge wins whenever both apply.
            GameProfile mrProfile = textureBadge == null && showMr
                    ? GameProfiles.get(this, card.entry.packageName) : null;
            boolean mrOn = mrProfile != null && mrProfile.motionEnabled;
            // badgeDetail is the profile resolution followed by "%" only while MR is on, and null
            // otherwise.
            card.badgeDetail = mrOn
                    ? NumberFormatter.concat(mrProfile.resolution, "%", new StringBuilder()) : null;
            String badge = null;
            if (textureBadge != null) {
                badge = textureBadge;
            } else if (mrOn) {
                badge = mrBadge;
            }
            card.badge = badge;
            card.refresh();
        }
        // The accent look of the texture button follows whether the selected card ended up with a
        // badge; with no valid selection it is off.
        int sel = selectedIndex;
        setAccentState(sel >= 0 && sel < cards.size()
                && ((GameCardState) cards.get(selectedIndex)).badge != null);
    }

    /**
     * Removes the overlay from its parent and nulls the field, so the next back press falls
     * through to the sheet and tab checks.
     */
    public final void dismissToastOverlay() {
        View overlay = this.toastOverlay;
        if (overlay == null) return;
        // The animation is cancelled before removal so no end action runs against a detached view.
        overlay.animate().cancel();
        ViewGroup parent = (ViewGroup) toastOverlay.getParent();
        if (parent != null) parent.removeView(toastOverlay);
        toastOverlay = null;
    }

    /**
     * Ends the intro once. The timeout task and the click listener are removed first, so neither
     * can trigger a second hide.
     */
    public final void hideScreen(boolean animate) {
        if (screenHidden) return;
        screenHidden = true;
        AppUtils.applyLightStatusBar(getWindow());
        uiHandler.removeCallbacks(hideVideoTask);
        videoView.setOnClickListener(null);
        videoView.setClickable(false);

        // Without animation, or after destroy, the video view is hidden and released at once.
        if (!animate || destroyed) {
            videoView.setVisibility(View.GONE);
            releaseVideo();
            revealContent();
            return;
        }

        // The player captured here is given to the fade listener. The 300 ms fade runs on a
        // hardware layer, and revealContent starts at the same time as the fade, not after it.
        MediaPlayer mp = videoPlayer;
        videoView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
        anim.setDuration(300);
        anim.setInterpolator(Interpolators.easeInOut);
        anim.addUpdateListener(new VideoFadeListener(0, this, mp));
        anim.addListener(new SheetDismissListener(this, 1));
        anim.start();
        revealContent();
    }

    /**
     * Runs once. It first finds the smallest adapter position among the attached children. Each
     * GsCardView then fades in and slides up from 14 dp over 300 ms, delayed by 60 ms per position
     * after that first one. For example, visible positions 3, 4 and 5 get delays of 0, 60 and 120
     * ms.
     */
    public final void animateCardsIn() {
        if (cardsAnimated) return;
        cardsAnimated = true;
        int first = -1;
        for (int i = 0; i < cardList.getChildCount(); i++) {
            int p = cardList.getChildAdapterPosition(cardList.getChildAt(i));
            if (p != RecyclerView.NO_POSITION && (first < 0 || p < first)) first = p;
        }
        for (int i = 0; i < cardList.getChildCount(); i++) {
            View child = cardList.getChildAt(i);
            if (!(child instanceof GsCardView)) continue;
            GsCardView card = (GsCardView) child;
            int pos = cardList.getChildAdapterPosition(child);
            long delay = Math.max(0, pos - first) * 60L;
            card.setAlpha(0f);
            card.setEntryOffset(14f * density);
            AnimUtils.animateFloat(0f, 1f, 300L, delay, Interpolators.easeInOut,
                    new CardViewUpdater(card, 0));
            AnimUtils.animateFloat(14f * density, 0f, 300L, delay, Interpolators.easeInOut,
                    new CardViewUpdater(card, 1));
        }
    }

    /**
     * The flag is cleared before setAccentState, so the button's border and shadows drop the
     * spotlight look. The view fades out over 200 ms and then runs its end task.
     */
    public final void dismissSpotlight() {
        if (!spotlightShown) return;
        spotlightShown = false;
        spotlightView.animate().cancel();
        spotlightView.animate().alpha(0f).setDuration(200)
                .setInterpolator(Interpolators.easeInOut)
                .withEndAction(new GameSpaceTask(this, 7))
                .start();
        setAccentState(texActive);
    }

    /**
     * Both launch flags are set on the UI thread before the "selderel-gfx-launch" thread starts.
     */
    public final void startGame(String packageName, boolean withBoost) {
        launching = true;
        Context appCtx = getApplicationContext();
        OverlayService.isLaunching = true;
        new Thread(new ConnectTask(this, withBoost, appCtx, packageName),
                "selderel-gfx-launch").start();
    }

    /** Shows the texture spotlight once, on the game tab, when nothing else is open. */
    public final void maybeShowSpotlight() {
        if (!destroyed && !spotlightShown && currentTab == TAB_GAME && activeSheet == null
                && !cards.isEmpty()
                && !getSharedPreferences("selderel_tex_ui", 0).getBoolean("tekstur_spotlight_seen", false)) {
            // A zero width means texButton has not been laid out. A retry is posted 300 ms later,
            // and the method returns before the seen flag is written.
            if (texButton.getWidth() == 0) {
                GameSpaceTask retry = new GameSpaceTask(this, 1);
                uiHandler.postDelayed(retry, 300);
                return;
            }
            spotlightShown = true;
            // The seen flag is saved before the spotlight appears, so it shows at most once even
            // if the screen closes mid-animation.
            getSharedPreferences("selderel_tex_ui", 0).edit()
                    .putBoolean("tekstur_spotlight_seen", true).apply();
            setAccentState(texActive);
            // Kept INVISIBLE at alpha 0 so it takes part in layout but stays unseen until the
            // posted task runs.
            spotlightView.setAlpha(0f);
            spotlightView.setVisibility(View.INVISIBLE);
            spotlightView.post(new GameSpaceTask(this, 2));
        }
    }

    /**
     * Back closes layers in a fixed order: the toast overlay, then the active sheet, then the
     * graphics dropdown on the settings tab. Only when none of these is open does the default
     * behavior finish the activity.
     */
    @Override
    public final void onBackPressed() {
        if (toastOverlay != null) {
            dismissToastOverlay();
            return;
        }
        if (activeSheet != null) {
            // A premium dialog inside the sheet is closed first. Otherwise the sheet detaches
            // once, with dismissed guarding against a second detach.
            if (activeSheet.dialogShowing) activeSheet.closePremiumDialog(false);
            else if (!activeSheet.dismissed) {
                activeSheet.dismissed = true;
                activeSheet.detach();
            }
            return;
        }
        if (currentTab == TAB_SETTINGS && gfxPage.dropdownOpen) {
            gfxPage.setDropdownOpen(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the feature is inactive the activity finishes before any view is bound;
        // featureDisabled tells onDestroy to skip the view cleanup.
        if (!ZyCore.featureActive(0)) {
            featureDisabled = true;
            finish();
            return;
        }

        density = getResources().getDisplayMetrics().density;

        Window window = getWindow();
        AbstractDecoder.prepareWindow(window);
        AppUtils.applyLightStatusBar(window);

        // On P and later the window extends into the display cutout: ALWAYS mode from R on,
        // SHORT_EDGES before R.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            WindowUtil.setLayoutMode(wlp,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                            : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            getWindow().setAttributes(wlp);
        }

        // The controller class depends on the SDK level (35+, 30+ or older); onWindowFocusChanged
        // repeats the same choice and hide call.
        KeyboardController keyboard = new KeyboardController(getWindow().getDecorView());
        InsetsController insetsController;
        if (Build.VERSION.SDK_INT >= 35) {
            insetsController = new ModernInsetsController(window, keyboard, 1);
        } else if (Build.VERSION.SDK_INT >= 30) {
            insetsController = new LegacyInsetsController(window, keyboard, 1);
        } else {
            insetsController = new LegacyInsetsController(window, keyboard, 0);
        }
        insetsController.setSwipeBehavior();
        insetsController.hide(519);

        setContentView(R.layout.activity_game_space);

        screenView = findViewById(R.id.gs_screen);
        railView = findViewById(R.id.gs_rail);
        dockView = findViewById(R.id.gs_dock);
        cardList = findViewById(R.id.gs_cards);
        backdropView = findViewById(R.id.gs_backdrop);
        mainButton = findViewById(R.id.gs_main);
        mainLabel = findViewById(R.id.gs_main_label);
        toastView = findViewById(R.id.gs_toast);
        toastText = findViewById(R.id.gs_toast_text);
        clockView = findViewById(R.id.gs_clock);
        videoView = findViewById(R.id.gs_video);
        videoTexture = findViewById(R.id.gs_video_view);
        // The toast starts 10 dp below its resting place; showStatusToast slides it back to 0.
        toastView.setTranslationY(10f * density);

        texButton = findViewById(R.id.gs_tex);
        texIcon = findViewById(R.id.gs_tex_icon);
        texLabel = findViewById(R.id.gs_tex_label);
        spotlightView = findViewById(R.id.gs_spot);

        backdropAnim = new AnimatedValue(1f, new MultiTargetListener(backdropView, 9));
        mainLabelShowAnim = new AnimatedValue(1f, new TextAnimationTarget(mainLabel, 0));
        mainLabelHideAnim = new AnimatedValue(0f, new TextAnimationTarget(mainLabel, 1));

        View contentView = findViewById(R.id.gs_content);
        ((ViewGroup) contentView).setClipToPadding(false);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.gs_root),
                new MultiCallback(6, this, contentView));

        pageViews = new View[]{
                findViewById(R.id.gs_page_game),
                findViewById(R.id.gs_page_perf),
                findViewById(R.id.gs_page_batt),
                findViewById(R.id.gs_page_gfx)};
        gfClock = findViewById(R.id.gf_clock);
        // Each page object wraps its page view from pageViews.
        gfxPage = new GfxSettingsPanel(pageViews[TAB_SETTINGS], new GameLibrary(this, 6));

        pfClock = findViewById(R.id.pf_clock);
        btClock = findViewById(R.id.bt_clock);
        batteryPage = new BatteryPanel(pageViews[TAB_BATTERY], new PanelCallback(this));
        perfPage = new CleanerPresenter(pageViews[TAB_PERF], new ActivityHolder(this));

        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setOnClickListener(new ChipClickListener(i, 0, this));
        }
        findViewById(R.id.gs_exit).setOnClickListener(new ClickAction(this, 1));

        // Each stat row gets its title here and shows a dash until its value arrives.
        tempStat = bindStat(R.id.gs_stat_temp, getString(R.string.gs_label_temp));
        cpuStat = bindStat(R.id.gs_stat_cpu, "CPU");
        pingStat = bindStat(R.id.gs_stat_ping, "PING DNS");
        perfStat = bindStat(R.id.gs_stat_perf, getString(R.string.gs_label_performance));
        perfStat.setText("\u2013");
        perfStat.setTextColor(getColor(R.color.zy_accent));
        batteryStat = bindStat(R.id.gs_stat_battery, getString(R.string.gs_label_battery));
        tempStat.setText("\u2013");
        cpuStat.setText("\u2013");
        pingStat.setText("\u2013");
        batteryStat.setText("\u2013");

        mainButton.setOnTouchListener(new NoOpTouchListener(2));
        mainButton.setOnClickListener(new ClickAction(this, 2));
        texButton.setVisibility(View.VISIBLE);
        texButton.setOnTouchListener(new NoOpTouchListener(3));
        texButton.setOnClickListener(new ClickAction(this, 3));
        findViewById(R.id.gs_spot_ok).setOnClickListener(new ClickAction(this, 4));
        setAccentState(false);

        findViewById(R.id.gs_dock_row).addOnLayoutChangeListener(
                new LayoutChangeListener(this, 0));

        cardList.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cardList.setClipChildren(false);
        // Item animations are off, and the 12 dp spacing is shared by the item decoration and the
        // layout listener.
        cardList.setItemAnimator(null);
        int spacing = Math.round(12f * density);
        cardList.addItemDecoration(new SpacingDecoration(spacing));

        // A snap helper settles the horizontal list on one card after a fling.
        SnapHelper helper = new CardSnapHelper();
        helper.attachToRecyclerView(cardList);

        cardList.addOnLayoutChangeListener(
                new GameSpaceLayoutListener(this, spacing));

        PanelCallback panelCallback = new PanelCallback(this);
        cardAdapter = new CardAdapter(cards, panelCallback);

        // The requested game id from the intent, possibly null, goes to the loading task run
        // through AppRepository.
        String targetGameId = getIntent().getStringExtra("com.selderel.optimize.GAME_ID");
        AppRepository repo = AppRepository.get(this);
        repo.execute(new TaskRunnable2(7, this, targetGameId, repo));

        // A fresh start plays the intro video, which a tap or the 8 s timeout ends. After a
        // restore, the intro flags are set directly and the same 700 ms follow-up task that
        // revealContent posts is scheduled.
        if (savedInstanceState == null) {
            videoView.setVisibility(View.VISIBLE);
            AppUtils.setStatusBarStyle(getWindow(), false);
            videoView.setOnClickListener(new ClickAction(this, 0));
            uiHandler.postDelayed(hideVideoTask, 8000);
            videoTexture.setSurfaceTextureListener(new VideoSurfaceListener(this));
        } else {
            screenHidden = true;
            contentRevealed = true;
            cardsAnimated = true;
            uiHandler.postDelayed(new GameSpaceTask(this, 12), 700);
        }
    }

    @Override
    public final void onDestroy() {
        // Set first so checks elsewhere stop new work during teardown.
        destroyed = true;

        if (featureDisabled) {
            bgExecutor.shutdownNow();
            mediaExecutor.shutdownNow();
            launchExecutor.shutdownNow();
            super.onDestroy();
            return;
        }

        // Pending UI-thread tasks are removed before the video, cards and pages they touch are
        // released.
        uiHandler.removeCallbacksAndMessages(null);

        if (activeSheet != null) activeSheet.detach();
        releaseVideo();
        ArrayList cards1 = this.cards;
        int n = cards1.size();
        // Every animated value on every card is cancelled, so no update reaches a card after
        // destroy.
        for (int i = 0; i < n; i++) {
            GameCardState card = (GameCardState) cards1.get(i);
            card.release();
            card.lift.cancelAnimation();
            card.bgScale.cancelAnimation();
            card.badgeAlpha.cancelAnimation();
            card.glow.cancelAnimation();
            card.saturation.cancelAnimation();
            card.badgeMix.cancelAnimation();
            card.badgeScale.cancelAnimation();
            card.textMix.cancelAnimation();
        }
        backdropAnim.cancelAnimation();
        mainLabelShowAnim.cancelAnimation();
        mainLabelHideAnim.cancelAnimation();
        bgExecutor.shutdownNow();
        mediaExecutor.shutdownNow();
        launchExecutor.shutdownNow();
        // Each page is stopped the same way onPause stops it, and then its handler callbacks and
        // executors are cleared for good. Setting gfxPage.pendingAnim makes updatePageState skip
        // the graphics sync from now on.
        perfPage.stop();
        perfPage.destroyed = true;
        perfPage.handler.removeCallbacksAndMessages(null);
        perfPage.ioExecutor.shutdownNow();
        perfPage.workExecutor.shutdownNow();
        batteryPage.polling = false;
        batteryPage.handler.removeCallbacks(batteryPage.pollTask);
        batteryPage.destroyed = true;
        batteryPage.handler.removeCallbacksAndMessages(null);
        batteryPage.worker.shutdownNow();
        gfxPage.pendingSync = false;
        gfxPage.setDropdownOpen(false);
        gfxPage.pendingAnim = true;
        gfxPage.mainHandler.removeCallbacksAndMessages(null);
        gfxPage.ioExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Stops the tickers and every page poller directly, mirroring what onResume and
        // updatePageState start.
        resumed = false;
        uiHandler.removeCallbacks(pollTask);
        uiHandler.removeCallbacks(statsTask);
        perfPage.stop();
        batteryPage.polling = false;
        batteryPage.handler.removeCallbacks(batteryPage.pollTask);
        gfxPage.pendingSync = false;
        gfxPage.setDropdownOpen(false);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // Each ticker is removed before being posted, so repeated resumes never leave two copies
        // running.
        uiHandler.removeCallbacks(pollTask);
        uiHandler.post(pollTask);
        uiHandler.removeCallbacks(statsTask);
        uiHandler.post(statsTask);
        updatePageState();
        final Context appCtx = getApplicationContext();
        try {
            // Throws once bgExecutor is shut down; the task is then skipped.
            bgExecutor.execute(new ActivityLoader(this, appCtx, 0));
        } catch (RejectedExecutionException ignored) {
        }
        updateTokenRow();
        // A new balance thread starts on every resume.
        new Thread(new GameSpaceTask(this, 10), "selderel-balance").start();
    }

    @Override
    public final void onStop() {
        // If the intro is still showing when the activity stops, it is ended without animation,
        // which releases the video.
        if (!screenHidden) hideScreen(false);
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system bars are hidden again each time the window regains focus, using the same
        // controller choice as onCreate.
        if (hasFocus) {
            Window window = getWindow();
            KeyboardController keyboard = new KeyboardController(getWindow().getDecorView());
            InsetsController controller;
            if (Build.VERSION.SDK_INT >= 35) {
                controller = new ModernInsetsController(window, keyboard, 1);
            } else if (Build.VERSION.SDK_INT >= 30) {
                controller = new LegacyInsetsController(window, keyboard, 1);
            } else {
                controller = new LegacyInsetsController(window, keyboard, 0);
            }
            controller.hide(519);
        }
    }

    public final void playSelected() {
        // Launches the selected card only when the activity is alive, not finishing and not
        // already launching. The flag is set before the thread starts.
        if (!destroyed && !isFinishing() && !launching) {
            int sel = selectedIndex;
            if (sel >= 0 && sel < cards.size()) {
                String packageName = ((GameCardState) cards.get(selectedIndex)).entry.packageName;
                Context appCtx = getApplicationContext();
                launching = true;
                new Thread(new PlayTask(this, appCtx, packageName, 0), "selderel-play").start();
            }
        }
    }

    public final void playGame(String packageName, boolean viaSpace) {
        // A direct launch runs on the calling thread, and a nonzero result finishes this activity.
        // Otherwise the launch goes through PlayTask on a "selderel-play" thread.
        if (!viaSpace) {
            if (GameSpaceLauncher.launch(this, packageName) != 0) {
                finish();
            }
            return;
        }
        Context appCtx = getApplicationContext();
        launching = true;
        new Thread(new PlayTask(this, appCtx, packageName, 1), "selderel-play").start();
    }

    /**
     * The fields are cleared first, so later calls find nulls and return early. The actual release
     * runs on the "gs-video-release" thread, away from the UI thread.
     */
    public final void releaseVideo() {
        MediaPlayer mp = videoPlayer;
        Surface surface = videoSurface;
        videoPlayer = null;
        videoSurface = null;
        if (mp == null && surface == null) return;
        new Thread(() -> { if (mp != null) mp.release(); if (surface != null) surface.release(); },
                "gs-video-release").start();
    }

    public final void showStatusToast(int iconRes, int tint, String message) {
        ImageView toastIcon = findViewById(R.id.gs_toast_icon);
        toastIcon.setImageResource(iconRes);
        toastIcon.setColorFilter(tint);
        toastText.setText(message);
        toastView.removeCallbacks(hideToastTask);
        toastView.animate().cancel();
        AnimUtils.animateFloat(toastView.getAlpha(), 1f, 300L, 0L, Interpolators.easeInOut,
                new ViewFloatSetter(toastView, 0));
        toastView.animate().translationY(0f).setDuration(350)
                .setInterpolator(Interpolators.easeOut).start();
        toastView.postDelayed(hideToastTask, 1800);
    }

    /**
     * If the third field is "1", the first field is drawn bold at 1.25 times size, followed by two
     * spaces and the unlimited label. For example, {"500", "x", "1"} shows a styled "500" before
     * the label. With two or more fields it shows the first two joined by a space. Otherwise it
     * shows the balance clamped at 0, so -5 becomes "0 / 300".
     */
    public final void updateTokenRow() {
        TextView token = findViewById(R.id.gs_token);
        String[] row = ZyCore.tokenRow();
        if (row.length >= 3 && "1".equals(row[2])) {
            String s = row[0] + "  " + getString(R.string.hm_token_unlimited);
            SpannableString boldAmt = new SpannableString(s);
            boldAmt.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                    0, row[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            boldAmt.setSpan(new RelativeSizeSpan(1.25f),
                    0, row[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            token.setText(boldAmt);
            return;
        }
        if (row.length >= 2) {
            token.setText(row[0] + " " + row[1]);
        } else {
            token.setText(Math.max(0, ZyCore.balance()) + " / 300");
        }
    }

    /**
     * Runs once. The rail slides in from -16 dp over 400 ms, and the dock fades in and rises 10 dp
     * over 350 ms. Cards animate here only if they are already loaded; otherwise cardsAnimated
     * stays false for a later call.
     */
    public final void revealContent() {
        if (contentRevealed) return;
        contentRevealed = true;
        railView.setTranslationX(-16f * density);
        railView.animate().translationX(0f).setDuration(400)
                .setInterpolator(Interpolators.easeOut).start();
        dockView.setAlpha(0f);
        dockView.setTranslationY(10f * density);
        AnimUtils.animateFloat(0f, 1f, 350L, 0L, Interpolators.easeInOut,
                new ViewFloatSetter(dockView, 0));
        dockView.animate().translationY(0f).setDuration(350)
                .setInterpolator(Interpolators.easeOut).start();
        if (!cards.isEmpty()) animateCardsIn();
        GameSpaceTask showComplete = new GameSpaceTask(this, 12);
        uiHandler.postDelayed(showComplete, 700);
    }

    /** Starts the poller of the visible page while resumed and stops the others. */
    public final void updatePageState() {
        if (resumed && currentTab == TAB_PERF) {
            CleanerPresenter perf = this.perfPage;
            RefreshTask2 chartTask = perf.cpuRefreshTask;
            RefreshTask2 sampleTask = perf.ramRefreshTask;
            Handler handler = perf.handler;
            // A perf page that is already running or destroyed is left alone. The sampler starts
            // only if it is inactive, and each refresh task is removed before being posted so it
            // is never queued twice.
            if (!perf.running && !perf.destroyed) {
                perf.running = true;
                perf.refreshTick = 0;
                PollState sampler = perf.pollState;
                if (!sampler.active) {
                    sampler.active = true;
                    boolean[] flags = new boolean[7];
                    flags[5] = true;
                    flags[2] = true;
                    flags[1] = true;
                    flags[0] = true;
                    ((PowerStateMonitor) sampler.monitor).start2(flags);
                }
                handler.removeCallbacks(sampleTask);
                handler.post(sampleTask);
                handler.removeCallbacks(chartTask);
                handler.post(chartTask);
            }
        } else {
            perfPage.stop();
        }
        if (resumed && currentTab == TAB_BATTERY) {
            BatteryPanel battery = this.batteryPage;
            TaskDispatcher task = battery.pollTask;
            Handler handler = battery.handler;
            // Polling starts only when the battery page is not already polling or destroyed; the
            // page state is applied before the first poll is posted.
            if (!battery.polling && !battery.destroyed) {
                battery.polling = true;
                battery.usbConnected = BatterySaverToggle.isHematEnabled(battery.context);
                battery.applyState(false);
                handler.removeCallbacks(task);
                handler.post(task);
            }
        } else {
            batteryPage.polling = false;
            batteryPage.handler.removeCallbacks(batteryPage.pollTask);
        }
        if (resumed && currentTab == TAB_SETTINGS) {
            GfxSettingsPanel gfx = this.gfxPage;
            GameLibrary library = gfx.gameLibrary;
            // The sync runs only when no sync is pending and the page is not marked by onDestroy.
            // Leaving the tab or pausing clears pendingSync, so returning to the tab syncs again.
            if (!gfx.pendingSync && !gfx.pendingAnim) {
                gfx.pendingSync = true;
                String selected = gfx.selectedGameId;
                boolean known = false;
                if (selected != null) {
                    ArrayList games = library.games();
                    int size = games.size();
                    for (int i = 0; i < size; i++) {
                        if (((AppEntry) games.get(i)).packageName.equals(selected)) {
                            known = true;
                            break;
                        }
                    }
                }
                // A game id that is null or not in the library is replaced by the selected card on
                // the game page. If there is none, the first library game is used, and the id
                // stays null only for an empty library.
                if (!known) {
                    // Fall back to the card selected in the game page.
                    GameSpaceActivity host = (GameSpaceActivity) library.host;
                    int sel = host.selectedIndex;
                    ArrayList hostCards = host.cards;
                    gfx.selectedGameId = sel >= 0 && sel < hostCards.size()
                            ? ((GameCardState) hostCards.get(host.selectedIndex)).entry.packageName
                            : null;
                }
                if (gfx.selectedGameId == null && !library.games().isEmpty()) {
                    gfx.selectedGameId = ((AppEntry) library.games().get(0)).packageName;
                }
                View applyButton = gfx.cardsView;
                // Without a session the sign-in banner shows, and the panel's cards view fades to
                // 0.45 and is disabled; with a session they are shown at full alpha and enabled.
                boolean signedIn = gfx.gpuInfo.session() != null;
                gfx.bannerBox.setVisibility(signedIn ? View.GONE : View.VISIBLE);
                applyButton.animate().alpha(signedIn ? 1f : 0.45f).setDuration(300)
                        .setInterpolator(Interpolators.easeInOut).start();
                GfxSettingsPanel.setEnabledRecursive(applyButton, signedIn);
                if (gfx.deviceInfo != null) {
                    gfx.bindSettings();
                }
                // bindSettings runs only when device info is already loaded. The background task
                // is told whether this is the first load and gets the panel's current display.
                boolean firstLoad = gfx.deviceInfo == null;
                Display display = gfx.rootView.getDisplay();
                gfx.ioExecutor.execute(new ActionRunnable4(2, gfx, display, firstLoad));
            }
            return;
        }
        gfxPage.pendingSync = false;
        gfxPage.setDropdownOpen(false);
    }

    /**
     * Sets the title in a stat row and returns that row's value text view for later updates.
     */
    public final TextView bindStat(int statRowId, String title) {
        View row = findViewById(statRowId);
        ((TextView) row.findViewById(R.id.gs_stat_label)).setText(title);
        return (TextView) row.findViewById(R.id.gs_stat_value);
    }

    /**
     * The border uses the spotlight ring first, then the active or idle color. The spotlight gets
     * two shadows and the active state one. In the idle state no new list is set; a shadow mix of
     * 0 hides the shadows instead.
     */
    public final void setAccentState(boolean active) {
        this.texActive = active;
        int color = getColor(active ? R.color.zy_accent : R.color.zy_text_soft);
        texButton.setBg(getColor(active ? R.color.zy_accent_14 : R.color.zy_white_06));
        texButton.setBorderColor(getColor(spotlightShown ? R.color.zy_tx_ring
                : active ? R.color.zy_accent_60 : R.color.zy_white_14));
        texIcon.setColorFilter(color);
        texLabel.setTextColor(color);
        if (spotlightShown) {
            ShadowSpec[] shadows = new ShadowSpec[2];
            shadows[0] = new ShadowSpec(0f, 0f, 4f * density, getColor(R.color.zy_accent_18));
            shadows[1] = new ShadowSpec(0f, 18f * density, 0f, getColor(R.color.zy_glow_35));
            texButton.setShadowsB(shadows);
        } else if (active) {
            ShadowSpec[] shadows = new ShadowSpec[1];
            shadows[0] = new ShadowSpec(0f, 16f * density, 0f, getColor(R.color.zy_glow_25));
            texButton.setShadowsB(shadows);
        }
        texButton.setShadowMix(spotlightShown || active ? 1f : 0f);
    }
}
