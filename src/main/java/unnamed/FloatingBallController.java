/*
 * Manages a set of floating WindowManager overlays around one draggable ball. The ball's geometry
 * comes from computeBounds and is applied by applyBounds, and around it sit a feature panel and
 * many short-lived tool windows for screenshots, RAM and battery-saver results, resolution editing
 * and previews. Two flags gate what is attached: setForeground and resumeOverlay compare each
 * helper's state with "foreground && active" and refresh it only when that value changes. Every
 * window goes through addViewSafely and removeView, which track full-width touchable windows in
 * attachedViews and set the touch script writer's hidden flag while any is present. Work is spread
 * over a main-looper handler, three single-thread executors and daemon threads, and release sets
 * the volatile released flag that most methods check before doing anything.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.overlay.OverlayService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FloatingBallController {
    /**
     * Shared by every animator this class starts with a linear curve, so an animator over 0..N ms
     * yields a value equal to the elapsed milliseconds.
     */
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * Layout of the feature panel window, created in showPanel and resized by relayout and
     * syncPanelHeight whenever the screen size changes.
     */
    public WindowManager.LayoutParams panelParams;
    public HintOverlayView hintOverlay;
    /**
     * True while animatePanelOut runs, so a second close request cannot start another animation;
     * reset whenever the panel is removed outright.
     */
    public boolean panelAnimating;
    public TipView tipView;
    public LevelState bannerView;
    /**
     * Whether the rest timer runs; stopTimer clears it and refresh copies it into the panel's
     * bubbleShown flag.
     */
    public boolean timerRunning;
    public boolean timerShown;
    /**
     * Set when going to the background removes the tip view, so that returning to the foreground
     * reposts pauseRunnable to bring it back.
     */
    public boolean resumePending;
    /**
     * Elapsed-realtime base from which showUsageTip counts minutes.
     */
    public long sessionStartElapsed;
    public ValueAnimator snapAnimator;
    /**
     * The battery saver result is shown only once batterySaverPending, batterySaverReady and a
     * non-null batterySaverResult all hold; whichever arrives last triggers
     * showBatterySaverResult.
     */
    public boolean batterySaverPending;
    public boolean batterySaverReady;
    public Boolean batterySaverResult;
    /**
     * Volatile because it is read from executor and daemon threads as well as the main thread;
     * once true, callbacks bail out and restoreBall becomes a no-op.
     */
    public volatile boolean released;
    public LoadingAnimationView batteryWidget;
    public PreviewOverlayView previewOverlay;
    public PreviewStreamer previewStreamer;
    /**
     * The RAM result has the same two-flag handshake as the battery saver: showRamResult needs
     * both ramPending and ramReady plus a probe.
     */
    public boolean ramPending;
    public boolean ramReady;
    public float dragStartX;
    public RamInfo ramProbe;
    public float dragStartY;
    public RamBoostView ramView;
    public boolean gestureArmed;
    public ResolutionEditorView resolutionEditor;
    public boolean dockPending;
    public WindowManager.LayoutParams resolutionParams;
    public boolean gestureMoved;
    public boolean resolutionPending;
    public long holdStartTime;
    public int pendingLevel;
    public ToastView toast;
    /**
     * Resolution to restore after a trial change, read as three ints by removeOverlayTip and
     * finishResolution; when null the resolution is reset instead.
     */
    public int[] savedResolution;
    /**
     * pendingResult says the capture overlay is done, resultReady says the gallery save finished;
     * showSavedResult reports only when both hold.
     */
    public boolean pendingResult;
    public boolean resultReady;
    public EqualizerView equalizer;
    /**
     * Set once the outcome of the current screenshot has been reported (or must not be), so
     * showSavedResult reports each shot at most once; finishShot clears it for the next shot.
     */
    public boolean hintShown;
    public WindowManager.LayoutParams equalizerParams;
    public Uri savedImageUri;
    public boolean observerRegistered;
    public LoadingIndicatorView captureOverlay;
    public View captureClickView;
    public boolean active;
    /**
     * Bitmap shown by the capture overlay; owned here and recycled by removeCaptureOverlay.
     */
    public Bitmap screenshotBitmap;
    /**
     * End of the last usage-events window; zero until the first query.
     */
    public long lastUsageQueryTime;
    public ViewPoster foregroundWatch;
    /**
     * Wall-clock time of the last switch to the background, used by scheduleIdleCheck and by the
     * pause length reported on return.
     */
    public long lastActiveTime;
    public FloatingBubbleController edgeBar;
    public boolean watchStarted;
    public FloatingTimerOverlay tipBar;
    public boolean clockSync;
    public GestureHintView gestureHint;
    public boolean foregroundCheck;
    public CrosshairSettings screenshotOverlay;
    public ToggleHandler meterOverlay;
    public ColorWheelView capturePreview;
    public volatile boolean paused;
    public Bitmap previewBitmap;
    public boolean previewPending;
    public ScanView scanView;
    public OverlayPopupManager stripView;
    public FpsMonitor fpsMonitor;
    public DragSettingsView captureMask;
    public NetworkStatusMonitor backgroundWorker;
    public OverlayPromptView overlayPrompt;
    public volatile boolean backgrounded;
    public TutorialView ballView;
    public MenuView menuView;
    public volatile boolean stopping;
    public WindowManager.LayoutParams ballParams;
    public DockView dockView;
    public ThermostatSession idleTracker;
    public WindowManager.LayoutParams dockParams;
    public ThermostatView popupView;
    public int pendingX;
    public AnimatedLogoView bouncingBall;
    public PendingRequest overlayAnchor;
    public int pendingY;
    public FeatureWheelView panel;
    /**
     * Wall-clock construction time; usage-event queries never look earlier than this, and the
     * foreground watch starts from it.
     */
    public final long createdTime;
    /**
     * Starts true, so the first setForeground(true) does nothing.
     */
    public boolean foreground;
    /** The package last seen in the foreground ("" until one is seen). */
    public volatile String currentPackage = "";
    /**
     * Runs on the main looper, so every runnable posted here may touch views.
     */
    public final Handler mainHandler;
    /** The same handler and renderer under the names the panels use. */
    public final Handler handler;
    public final OverlayRenderer theme;
    /**
     * Single thread for disk and shell work; shut down with shutdownNow at the very end of
     * release.
     */
    public final ExecutorService ioExecutor;
    /**
     * Ball diameter in reference units, where the screen is 1280 units wide; 64 is the default
     * before the saved size scales it.
     */
    public float ballSize;
    public float ballAlpha;
    /**
     * Bounds last applied to the dock: x, y, width, height in reference units, four corner radii,
     * the alpha, then a progress value that is 1 for a ball shape and 0 for a side handle.
     */
    public final float[] ballBounds;
    /**
     * Bounding rects of display cutouts in pixels, refilled by updateDisplayMetrics and read by
     * computeBounds to keep a side handle clear of them.
     */
    public final ArrayList cutoutRects;
    /**
     * Starts at -1, so checkRotation relayouts on its first call unless updateDisplayMetrics has
     * already run.
     */
    public int lastRotation;
    /**
     * Window brightness override in 0..1; -1 means none, so createLayoutParams leaves
     * screenBrightness alone and getBrightnessPercent reads the system setting.
     */
    public float brightnessLevel;
    public final RestAlarmTask scanRunnable;
    public final DisplayChangeListener displayListener;
    public final RestAlarmTask retryRunnable;
    /**
     * Full-width touchable windows currently added; while it is non-empty the touch script writer
     * is marked hidden.
     */
    public final HashSet attachedViews;
    public final RestAlarmTask updateRunnable;
    public final RestAlarmTask captureDoneRunnable;
    /**
     * Three slot controllers indexed by DragConfig.slot; slot 2 also feeds the script writer's
     * single overlay fields, slots 0 and 1 its layer arrays.
     */
    public final OverlayController2[] slots;
    /**
     * Refers to the same array as slots, not a copy.
     */
    public final OverlayController2[] slotOverlays;
    /**
     * Last seen "map_rev" value; -1 makes the first checkMapRevision only record the value without
     * reloading.
     */
    public int mapRevision;
    public RestTimerView hintView;
    public final RestAlarmTask resetRunnable;
    public final RestAlarmTask pauseRunnable;
    public final ScreenTimerTask timeoutRunnable;
    public final DispatchReceiver volumeReceiver;
    public final BrightnessObserver brightnessObserver;
    /**
     * Whether this app's own package was the last resumed one in the usage events;
     * selfForegroundSince is the timestamp it lost that place, Long.MAX_VALUE while it holds it.
     */
    public boolean selfForeground;
    public long selfForegroundSince;
    public final ResolutionSyncTask permissionListener;
    public final ExecutorService overlayExecutor;
    /** The same executor under the name the service and the panel use. */
    public final ExecutorService executor;
    public final ScreenTimerTask deferredHideRunnable;
    public final ScreenTimerTask idleRunnable;
    public final ScreenTimerTask fgWatchRunnable;
    public final ExecutorService secondaryExecutor;
    /**
     * Both -1 until a size is pending.
     */
    public int pendingWidth;
    public int pendingHeight;
    public final ScreenTimerTask delayedShowRunnable;
    public final Context context;
    public final String ownPackage;
    public final OverlayCallbacks callbacks;
    public final WindowManager windowManager;
    public final AudioManager audioManager;
    public final OverlayRenderer metrics;
    public final MultiRoleHolder settings;
    public final SensorHub sensorHub;
    public final BatterySaverToggle batterySaverToggle;
    public final BatterySaverToggle heatToggle;
    public final Preferences sampler;
    public float ballX;
    public float ballY;
    public String dockSide;
    public final ScriptWriter touchHandler;
    public final SaveData soundController;

    /**
     * Builds everything from the service, or from a scaled wrapper around it. Handlers, executors
     * and the runnables are created first, then the context, then the helpers that need it, then
     * the saved ball position, size and opacity.
     */
    public FloatingBallController(OverlayService service, String ownPackage, OverlayCallbacks callbacks) {
        ContextWrapper wrapper = service;
        this.createdTime = System.currentTimeMillis();
        this.foreground = true;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.ioExecutor = Executors.newSingleThreadExecutor();
        this.ballSize = 64.0F;
        this.ballAlpha = 1.0F;
        this.ballBounds = new float[10];
        this.cutoutRects = new ArrayList<>();
        this.lastRotation = -1;
        this.brightnessLevel = -1.0F;
        this.scanRunnable = new RestAlarmTask(this, 16);
        this.displayListener = new DisplayChangeListener(this);
        this.retryRunnable = new RestAlarmTask(this, 17);
        this.attachedViews = new HashSet<>();
        this.updateRunnable = new RestAlarmTask(this, 18);
        this.captureDoneRunnable = new RestAlarmTask(this, 19);
        this.slots = new OverlayController2[3];
        this.slotOverlays = this.slots;
        this.mapRevision = -1;
        this.resetRunnable = new RestAlarmTask(this, 20);
        this.pauseRunnable = new RestAlarmTask(this, 0);
        this.timeoutRunnable = new ScreenTimerTask(this, 0);
        this.volumeReceiver = new DispatchReceiver(this, 5);
        this.brightnessObserver = new BrightnessObserver(this, this.mainHandler);
        this.selfForeground = true;
        this.selfForegroundSince = Long.MAX_VALUE;
        this.permissionListener = new ResolutionSyncTask(this, 1);
        this.overlayExecutor = Executors.newSingleThreadExecutor();
        this.executor = this.overlayExecutor;
        this.deferredHideRunnable = new ScreenTimerTask(this, 1);
        this.idleRunnable = new ScreenTimerTask(this, 2);
        this.fgWatchRunnable = new ScreenTimerTask(this, 3);
        this.secondaryExecutor = Executors.newSingleThreadExecutor();
        this.pendingWidth = -1;
        this.pendingHeight = -1;
        this.delayedShowRunnable = new ScreenTimerTask(this, 4);

        float[] scales = ColorResolver.scaleValues;
        int scaleIndex = ColorResolver.getScaleIndex(service);
        // A non-zero scale index wraps the service in a ColorResolver with that index's scale and
        // density values; every system service, view metric and helper below is taken from this
        // wrapper, so they all see the same scaled resources.
        if (scaleIndex != 0) {
            wrapper = new ColorResolver(service,
                    ColorResolver.scaleValues[scaleIndex],
                    ColorResolver.densityValues[scaleIndex]);
        }
        this.context = wrapper;

        this.ownPackage = ownPackage;
        this.callbacks = callbacks;
        this.windowManager = (WindowManager) wrapper.getSystemService("window");
        this.audioManager = (AudioManager) wrapper.getSystemService("audio");
        this.metrics = new OverlayRenderer(wrapper);
        this.handler = this.mainHandler;
        this.theme = this.metrics;

        MultiRoleHolder prefs = new MultiRoleHolder(wrapper);
        SharedPreferences sp = (SharedPreferences) prefs.target;
        this.settings = prefs;
        this.sensorHub = new SensorHub(wrapper);
        this.batterySaverToggle = new BatterySaverToggle(wrapper, 0);
        this.heatToggle = new BatterySaverToggle(wrapper, 1);
        this.sampler = new Preferences(wrapper, new LoadingListener(this));

        // Defaults are in reference units: 28 from the left and 250 from the top of a 1280-wide
        // screen.
        this.ballX = sp.getFloat("ball_x", 28.0F);
        this.ballY = sp.getFloat("ball_y", 250.0F);
        // An empty string means free floating; "top", "left" and "right" are the docked states
        // computeBounds knows.
        this.dockSide = sp.getString("ball_dock", "");
        MenuSettings sz = this.settings.loadBallSettings();
        // Size and opacity are stored as percents: a size of 75 gives 75 * 64 / 100 = 48 units, an
        // opacity of 50 gives alpha 0.5.
        this.ballSize = sz.ballSize * 64.0F / 100.0F;
        this.ballAlpha = sz.ballOpacity / 100.0F;
        this.touchHandler = new ScriptWriter(wrapper,
                this.ioExecutor, this.settings.loadSensitivity(),
                this.settings.loadMacros());
        this.soundController = new SaveData(wrapper, this.ioExecutor, this.ownPackage);
    }

    /**
     * Bit 16 is the flag that addViewSafely reads as "not touchable"; masking with -17 (every bit
     * but 16) clears it. Callers must still pass the params to updateLayout for the change to
     * reach the window.
     */
    public static void setTouchable(WindowManager.LayoutParams layoutParams, boolean touchable) {
        if (touchable) {
            layoutParams.flags = layoutParams.flags & -17;
        } else {
            layoutParams.flags |= 16;
        }
    }

    public static float lerp(float f, float f2, float f3) {
        return MathHelper.blend(f2, f, f3, f);
    }

    /**
     * Receives the capture outcome. It first unhides the overlays hidden for the shot, then takes
     * one of three paths: failure, a shot taken while in the background, or a shot in the
     * foreground with an animated capture overlay. Every path either keeps the bitmap as
     * screenshotBitmap or recycles it.
     */
    public final void onScreenshotDone(boolean success, Bitmap bitmap) {
        if (this.released) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            return;
        }

        // These overlays were hidden so they would not appear in the shot; each is unhidden only
        // if it is still hidden.
        if (this.edgeBar != null && this.edgeBar.hidden) {
            this.edgeBar.hidden = false;
            this.edgeBar.updateVisibility();
        }
        if (this.tipBar != null && this.tipBar.hidden) {
            this.tipBar.hidden = false;
            View overlayView = this.tipBar.overlayView;
            if (overlayView != null) {
                overlayView.setVisibility(View.VISIBLE);
            }
        }
        // The meter overlay stays hidden while a capture preview exists or is about to be shown,
        // because showCapturePreview removes its view anyway.
        if (this.meterOverlay != null && this.capturePreview == null && !this.previewPending) {
            this.meterOverlay.setHidden(false);
        }
        if (this.stripView != null) {
            this.stripView.setHidden(false);
        }
        for (OverlayController2 slot : this.slots) {
            if (slot != null) {
                slot.hidden = false;
                slot.updateVisibility();
            }
        }

        if (this.foreground) {
            this.dockView.setVisibility(View.VISIBLE);
            setTouchable(this.dockParams, true);
            updateLayout(this.dockView, this.dockParams);
        }

        // On failure the result is reported at once, and hintShown stops showSavedResult from
        // reporting the same shot again when the gallery save later completes.
        if (!success) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            this.hintShown = true;
            showToast(2, this.context.getString(com.selderel.optimize.R.string.hd_screenshot_fail));
            IndexChecks.vibrate(this.context, new long[]{0L, 40L});
        } else if (!this.foreground) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            this.pendingResult = true;
            showSavedResult();
        } else {
            // The animation starts from the ball centre, converted from reference units to pixels;
            // for example x 28, width 64, scale 1.5 gives cx = (32 + 28) * 1.5 = 90.
            Context context = this.context;
            Handler handler = this.mainHandler;
            float[] fArr = this.ballBounds;
            float cx = (fArr[2] / 2.0f + fArr[0]) * this.metrics.cornerRadius;
            float cy = (fArr[3] / 2.0f + fArr[1]) * this.metrics.cornerRadius;
            // With a side dock the overlay is told not to draw from the top; with any other dock
            // it is, and the dock is faded out below.
            boolean horizontal = "left".equals(this.dockSide) || "right".equals(this.dockSide);
            boolean drawTop = !horizontal;

            this.screenshotBitmap = bitmap;
            this.captureOverlay = new LoadingIndicatorView(this.metrics, cx, cy,
                    drawTop, bitmap, new LoadingListener(this));
            // If the overlay cannot be added, the result is reported as if the animation had
            // ended; the bitmap stays in screenshotBitmap.
            try {
                addViewSafely(this.captureOverlay,
                        createLayoutParams(this.metrics.layoutMode, this.metrics.gravity, false));
            } catch (RuntimeException e) {
                this.captureOverlay = null;
                this.pendingResult = true;
                showSavedResult();
                return;
            }

            // The dock is made transparent under the overlay; updateRunnable runs 500 ms later,
            // and removeCaptureOverlay cancels it and restores the alpha from ballBounds[8].
            if (!horizontal) {
                this.dockView.setAlpha(0.0f);
                handler.postDelayed(this.updateRunnable, 500);
            }

            // A separate touchable window sized and placed over the overlay's layout bounds
            // receives clicks, because the overlay itself is added as non-touchable; if it cannot
            // be added the overlay simply has no click target.
            RectF rect = new RectF();
            this.captureOverlay.layoutBounds(rect);
            View clickView = new View(context);
            clickView.setOnClickListener(new ClickHandler(this, 8));
            int touchWidth = Math.round(rect.width());
            int touchHeight = Math.round(rect.height());
            WindowManager.LayoutParams touchParams =
                    createLayoutParams(touchWidth, touchHeight, true);
            touchParams.x = Math.round(rect.left);
            touchParams.y = Math.round(rect.top);
            try {
                addViewSafely(clickView, touchParams);
                this.captureClickView = clickView;
            } catch (RuntimeException ignored) {
            }

            IndexChecks.vibrate(context, new long[]{0L, 10L, 40L, 10L, 40L, 18L});
            // captureDoneRunnable ends the animation after 560 ms; it is removed again by
            // removeCaptureOverlay and by going to the background.
            handler.postDelayed(this.captureDoneRunnable, 560);
        }
    }

    /**
     * Turns a slot on or off from the feature panel. Nothing happens while the slot picker is
     * open, after release or in the background.
     */
    public final void toggleSlot(int index) {
        if (this.captureMask != null)
            return;
        if (this.released) return;
        if (!this.foreground) return;

        DragConfig config = this.settings.loadSlot(index);
        // Turning a slot on needs an authorized ADB connection, turning it off never does; without
        // authorization an off slot keeps its state and only the picker is shown.
        boolean isAuthorized = this.touchHandler.adbConnection.isAuthorized();
        boolean wasEnabled = config.enabled;
        if (wasEnabled || isAuthorized) {
            // The new state is saved, passed to the slot's controller (slot 2 through
            // resolveSlot), and passed to the touch script through applySlot.
            config.enabled = !wasEnabled;
            this.settings.saveSlot(config);

            OverlayController2 controller = this.slots[config.slot];
            if (controller != null) {
                DragConfig resolved = resolveSlot(config);
                controller.updateSettings(resolved);
            }
            applySlot(config);
        }

        // Enabling, or trying to enable, opens the picker, which gets the authorization state;
        // disabling clears the panel's flag and shows a toast whose label depends on whether index
        // is 0.
        if (!wasEnabled) {
            showSlotPicker(config, isAuthorized, null);
        } else if (this.panel != null) {
            this.panel.slotFlags[index] = false;
            this.panel.shortcutView.invalidate();

            int labelRes = index == 0 ?
                    com.selderel.optimize.R.string.hd_drag_off : com.selderel.optimize.R.string.hd_stable_aim_off;
            String label = this.context.getString(labelRes);
            this.panel.showToast(2, label);
        }
    }

    /**
     * Only the height is synced, and the window is updated only when it differs from the current
     * screen height.
     */
    public final void syncPanelHeight() {
        FeatureWheelView panel = this.panel;
        if (panel != null) {
            int height = this.metrics.gravity;
            WindowManager.LayoutParams params = this.panelParams;
            if (params.height != height) {
                params.height = height;
                updateLayout(panel, params);
            }
        }
    }

    /**
     * Marks the overlay active and, in the foreground, restarts the touch script and sound, brings
     * back the dock and turns each helper on. In the background only the flag changes, and
     * setForeground applies the rest on return.
     */
    public final void resumeOverlay() {
        if (this.released) {
            return;
        }
        this.active = true;
        if (this.foreground) {
            // Each of these is switched on only if it is off, so a resume that changes nothing
            // sends no extra script push or refresh.
            if (!this.touchHandler.active) {
                this.touchHandler.active = true;
                this.touchHandler.pushScript();
            }
            if (!this.soundController.active) {
                this.soundController.active = true;
                this.soundController.refresh();
            }
            // After the bounce animation the dock first appears as a free ball at the position the
            // animation ended on. dockSide is cleared for that first layout, the logo view is
            // handed to a CallbackRunner after layout, and a saved dock side is then restored and
            // animated to with animateToPosition.
            if (this.bouncingBall != null) {
                AnimatedLogoView ballView = this.bouncingBall;
                this.bouncingBall = null;
                this.dockView.setVisibility(View.VISIBLE);
                setTouchable(this.dockParams, true);
                String savedDockSide = this.dockSide;
                this.dockSide = "";
                applyBounds(computeBounds());
                updateLayout(this.dockView, this.dockParams);
                this.dockView.post(new CallbackRunner(25, this, ballView));
                if (!"".equals(savedDockSide)) {
                    this.dockSide = savedDockSide;
                    animateToPosition(computeBounds());
                }
            } else {
                this.dockView.setVisibility(View.VISIBLE);
                setTouchable(this.dockParams, true);
                applyBounds(computeBounds());
            }
            // Each helper below follows "foreground && active" and is refreshed only when its own
            // flag differs, which avoids rebuilding windows that are already in the right state.
            if (this.edgeBar != null) {
                boolean show = this.foreground && this.active;
                if (show != this.edgeBar.attached) {
                    this.edgeBar.attached = show;
                    this.edgeBar.showViews();
                }
            }
            if (this.meterOverlay != null) {
                boolean show = this.foreground && this.active;
                if (show != this.meterOverlay.enabled) {
                    this.meterOverlay.enabled = show;
                    this.meterOverlay.refresh();
                }
            }
            if (this.stripView != null) {
                boolean show = this.foreground && this.active;
                if (show != this.stripView.enabled) {
                    this.stripView.enabled = show;
                    this.stripView.refresh();
                }
            }
            for (OverlayController2 slot : this.slots) {
                if (slot == null) {
                    continue;
                }
                boolean show = this.foreground && this.active;
                if (show != slot.enabled) {
                    slot.enabled = show;
                    slot.attachView();
                }
            }
            if (this.tipBar != null) {
                boolean show = this.foreground && this.active;
                if (show != this.tipBar.overlayRequested) {
                    this.tipBar.overlayRequested = show;
                    this.tipBar.updateOverlay();
                }
            }
            if (this.idleTracker != null) {
                boolean show = this.foreground && this.active;
                if (this.idleTracker.enabled != show) {
                    this.idleTracker.enabled = show;
                    if (show) {
                        // The idle tracker's counter restarts whenever it is turned back on.
                        this.idleTracker.count = 0;
                    }
                    this.idleTracker.refresh();
                }
            }
        }
    }

    /**
     * Rebuilds every overlay for new display metrics: helpers that currently have windows are
     * removed and re-added at the new scale, slot positions are recomputed, and the ball, dock and
     * panel are resized. Called by checkRotation when rotation or real size changed.
     */
    public final void relayout() {
        updateDisplayMetrics();
        FloatingBubbleController edgeBar = this.edgeBar;
        if (edgeBar != null && edgeBar.bubbleView != null) {
            // The bar is rebuilt at the new scale, at its saved position.
            edgeBar.removeViews();
            edgeBar.showViews();
        }
        FloatingTimerOverlay tipBar = this.tipBar;
        if (tipBar != null && tipBar.overlayView != null) {
            // The timer window is rebuilt at the new scale, at its saved position.
            tipBar.overlayRequested = false;
            tipBar.updateOverlay();
            tipBar.overlayRequested = true;
            tipBar.updateOverlay();
        }
        ToggleHandler meterOverlay = this.meterOverlay;
        if (meterOverlay != null && meterOverlay.view != null) {
            meterOverlay.refresh();
        }
        OverlayPopupManager stripView = this.stripView;
        if (stripView != null && !((ArrayList) stripView.views).isEmpty()) {
            stripView.removeAllViews();
            stripView.refresh();
        }
        // Slot positions depend on the screen size, so each slot's saved config is re-applied to
        // the touch script even when its window is not shown.
        for (int i = 0; i < this.slots.length; i++) {
            OverlayController2 slot = this.slots[i];
            if (slot != null) {
                if (slot.overlay != null) {
                    slot.removeView();
                    slot.attachView();
                }
                applySlot(this.settings.loadSlot(i));
            }
        }
        TutorialView ballView = this.ballView;
        OverlayRenderer metrics = this.metrics;
        if (ballView != null) {
            ballView.layoutLabels();
            WindowManager.LayoutParams ballParams = this.ballParams;
            // The ball view covers the whole screen, so its window takes the new width and height.
            ballParams.width = metrics.layoutMode;
            ballParams.height = metrics.gravity;
            updateLayout(this.ballView, ballParams);
        }
        // The position is clamped to the new screen before any bounds are derived from it.
        clampBallPosition();
        AnimatedLogoView bouncingBall = this.bouncingBall;
        // A running bounce animation is re-centred on the ball centre: ballX + half and ballY +
        // half.
        if (bouncingBall != null) {
            float x = this.ballX;
            float half = this.ballSize / 2.0F;
            float centerY = half + this.ballY;
            bouncingBall.startX = x + half;
            bouncingBall.startY = centerY;
            bouncingBall.invalidate();
        }
        if (this.dockView != null) {
            applyBounds(computeBounds());
        }
        FeatureWheelView panel = this.panel;
        if (panel != null) {
            panel.applyTheme();
            WindowManager.LayoutParams params = this.panelParams;
            params.width = metrics.layoutMode;
            FeatureWheelView current = this.panel;
            params.height = metrics.gravity;
            updateLayout(current, params);
            // The panel opens from its top centre, so the pivot follows the new width.
            this.panel.setPivotX(metrics.layoutMode / 2.0F);
        }
    }

    /**
     * Opens the full-screen slot picker. An open panel is dropped at once, with no closing
     * animation, together with its receivers.
     */
    public final void showSlotPicker(DragConfig config, boolean isAuthorized,
                                     SensitivityConfig sensitivityConfig) {
        if (this.panel != null) {
            this.mainHandler.removeCallbacks(this.delayedShowRunnable);
            removeView(this.panel);
            this.panel = null;
            this.panelAnimating = false;
            registerReceivers(false);
        }


        DragSettingsView view = new DragSettingsView(
                this.metrics, config, isAuthorized, new HostCallback(this, sensitivityConfig, 16));
        WindowManager.LayoutParams params = createLayoutParams(this.metrics.layoutMode,
                this.metrics.gravity, true);

        // If the picker cannot be added the dock is brought back, because the caller may already
        // have hidden it.
        boolean added = tryAddView(view, params);
        if (!added) {
            restoreBall();
            return;
        }

        // While captureMask is set, toggleSlot refuses to act and every slot is suppressed;
        // removeCaptureMask lifts the suppression and reattaches the slots.
        this.captureMask = view;
        for (OverlayController2 slot : this.slots) {
            if (slot != null && !slot.suppressed) {
                slot.suppressed = true;
                slot.attachView();
            }
        }
    }

    /**
     * Going to the background first removes all transient overlays before the activity starts; the
     * intent flags are passed as one combined constant, and a failed start is ignored.
     */
    public final void openPairScreen() {
        setForeground(false);
        Context context = this.context;
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(872415232);
        intent.putExtra("com.selderel.optimize.OPEN_PAIR", true);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Every overlay window is built here. The two flag values differ only in bit 16, the
     * not-touchable bit, and non-touchable windows are also drawn at 0.8 alpha.
     */
    public final WindowManager.LayoutParams createLayoutParams(int width, int height, boolean touchable) {
        int flags = !touchable ? 16778040 : 16778024;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, 2038, flags, -3);
        params.gravity = 8388659;
        int sdk = Build.VERSION.SDK_INT;
        // From SDK 30 the params get insets configured and layout mode 3; on SDK 28 and 29 the
        // inner condition is false, so the mode is 1.
        if (sdk >= 30) {
            WindowUtil.configureInsets(params);
            WindowUtil.setLayoutMode(params, 3);
        } else if (sdk >= 28) {
            WindowUtil.setLayoutMode(params, sdk >= 30 ? 3 : 1);
        }
        // The brightness override is applied to every new window so a panel-chosen level stays in
        // effect while overlays are shown.
        float brightness = this.brightnessLevel;
        if (brightness >= 0.0F) {
            params.screenBrightness = brightness;
        }
        if (!touchable) {
            params.alpha = 0.8F;
        }
        return params;
    }

    /**
     * Starts the 3.2 s logo animation at the ball centre. If the window cannot be added the
     * animation is skipped and resumeOverlay runs directly.
     */
    public final void startBounceAnimation() {
        float f = this.ballX;
        float f2 = this.ballSize / 2.0f;
        float f4 = f2 + this.ballY;
        LoadingListener listener = new LoadingListener(this);
        this.bouncingBall = new AnimatedLogoView(this.metrics, f + f2, f4, listener);
        WindowManager.LayoutParams p = createLayoutParams(this.metrics.layoutMode,
                this.metrics.gravity, false);
        if (!tryAddView(this.bouncingBall, p)) {
            this.bouncingBall = null;
            resumeOverlay();
            return;
        }
        AnimatedLogoView tl = this.bouncingBall;
        // The animator runs 0 to 3200 over 3200 ms with a linear curve, so each animated value is
        // the elapsed milliseconds.
        tl.animator = ValueAnimator.ofFloat(0.0f, 3200.0f);
        tl.animator.setDuration(3200);
        tl.animator.setInterpolator(new LinearInterpolator());
        tl.animator.addUpdateListener(new AnimatorUpdateListener2(tl, 13));
        tl.animator.addListener(new SheetDismissListener(tl, 2));
        tl.animator.start();
    }

    /**
     * Converts a slot config into screen coordinates and stores them in the touch script writer:
     * slot 2 fills its single overlay and icon fields, any other slot fills index slot of its
     * layer arrays. It then pushes the script.
     */
    public final void applySlot(DragConfig dragConfig) {
        float computeX = OverlayController2.computeX(this.metrics, dragConfig);
        float computeY = OverlayController2.computeY(this.metrics, dragConfig);
        ScriptWriter scriptWriter = this.touchHandler;
        int i = dragConfig.slot;
        if (i == 2) {
            // The writer stores the result of copy(), not the caller's object.
            scriptWriter.overlay = dragConfig.copy();
            scriptWriter.iconX = computeX;
            scriptWriter.iconY = computeY;
        } else {
            scriptWriter.overlayLayers[i] = dragConfig.copy();
            scriptWriter.layerX[i] = computeX;
            scriptWriter.layerY[i] = computeY;
        }
        scriptWriter.pushScript();
    }

    /**
     * Reads usage events since the last call and reports the newest resumed package and whether
     * this app's own activity was destroyed after the app lost the foreground. Errors are
     * swallowed and whatever has been collected is returned.
     */
    public final UsageResult queryUsageEvents() {
        UsageResult result = new UsageResult();
        UsageStatsManager usageStatsManager = (UsageStatsManager) this.context.getSystemService("usagestats");
        if (usageStatsManager != null) {
            long now = System.currentTimeMillis();
            long lastQuery = this.lastUsageQueryTime;
            long latest = 0L;
            long created = this.createdTime;
            // The first query starts at createdTime; later ones start one second before the
            // previous end, never earlier than createdTime, so events at the boundary are not
            // missed. Example: created at 10000 and last queried at 50000 gives begin 49000.
            long begin = Math.max(created, lastQuery == 0L ? created : lastQuery - 1000L);
            // The end is recorded before querying, so a failing query does not widen the next
            // window.
            this.lastUsageQueryTime = now;
            try {
                UsageEvents events = usageStatsManager.queryEvents(begin, now);
                UsageEvents.Event event = new UsageEvents.Event();
                while (events.hasNextEvent()) {
                    events.getNextEvent(event);
                    int eventType = event.getEventType();
                    String packageName = event.getPackageName();
                    long timeStamp = event.getTimeStamp();
                    String ownPackage = this.ownPackage;
                    if (eventType == 1) {
                        // Because latest starts at 0 the first type-1 event always wins, and later
                        // ones win on equal or newer timestamps.
                        if (timeStamp >= latest) {
                            result.foregroundPackage = packageName;
                            latest = timeStamp;
                        }
                        if (packageName.equals(ownPackage)) {
                            this.selfForeground = true;
                            this.selfForegroundSince = Long.MAX_VALUE;
                            continue;
                        }
                        // Only the first switch away from this app records a timestamp; later
                        // switches between other apps keep it.
                        if (this.selfForeground) {
                            this.selfForeground = false;
                            this.selfForegroundSince = timeStamp;
                        }
                        continue;
                    }
                    // A type-24 event from this app counts only once the app has left the
                    // foreground and only if it is no older than that switch.
                    if (eventType == 24 && packageName.equals(ownPackage) && !this.selfForeground
                            && timeStamp >= this.selfForegroundSince) {
                        result.ownActivityDestroyed = true;
                    }
                }
            } catch (RuntimeException e) {
            }
        }
        return result;
    }

    /**
     * Reloads slot, macro, sensitivity and crosshair settings when another part of the app bumps
     * "map_rev". The first call only records the value, because mapRevision starts at -1.
     */
    public final void checkMapRevision() {
        String configName = OverlayConfig.NAME;
        Context applicationContext = this.context.getApplicationContext();
        int rev = applicationContext.getSharedPreferences("selderel_overlay", 0).getInt("map_rev", 0);
        int current = this.mapRevision;
        if (rev != current) {
            boolean isFirstCheck = current < 0;
            this.mapRevision = rev;
            if (!isFirstCheck) {
                // The sensitivity and the macro layers go to the touch script in two separate
                // pushes.
                SensitivityConfig sens =
                        this.settings.loadSensitivity();
                this.touchHandler.config = sens;
                this.touchHandler.pushScript();
                ArrayList macros =
                        this.settings.loadMacros();
                if (this.stripView != null) {
                    // The strip receives the macros and the opacity and rebuilds all its views.
                    int opacity = this.settings.getMacroOpacity();
                    ArrayList items =
                            (ArrayList) this.stripView.items;
                    items.clear();
                    items.addAll(macros);
                    this.stripView.opacityPercent = opacity;
                    this.stripView.removeAllViews();
                    this.stripView.refresh();
                }
                this.touchHandler.layers.clear();
                this.touchHandler.layers.addAll(macros);
                this.touchHandler.pushScript();

                // Each slot is reloaded both into its controller, resolved for slot 2, and into
                // the touch script.
                for (int i = 0; i < this.slots.length; i++) {
                    DragConfig cfg =
                            this.settings.loadSlot(i);
                    OverlayController2 slot = this.slots[i];
                    if (slot != null)
                        slot.updateSettings(resolveSlot(cfg));
                    applySlot(cfg);
                }
                if (this.screenshotOverlay != null) {
                    this.screenshotOverlay.loadPreferences();
                    if (this.meterOverlay != null)
                        this.meterOverlay.refresh();
                }
            }
        }
    }

    /**
     * Removes a window and, if it was a tracked full-width touchable one, re-evaluates the touch
     * script's hidden flag: it stays hidden while any other tracked window remains. A failed
     * removal, for example of a view that is not attached, is ignored.
     */
    public final void removeView(View view) {
        if (view != null) {
            HashSet hashSet = this.attachedViews;
            if (hashSet.remove(view)) {
                boolean hasAttachedViews = !hashSet.isEmpty();
                ScriptWriter touchScriptWriter = this.touchHandler;
                if (touchScriptWriter.hidden != hasAttachedViews) {
                    touchScriptWriter.hidden = hasAttachedViews;
                    touchScriptWriter.pushScript();
                }
            }
            try {
                this.windowManager.removeViewImmediate(view);
            } catch (RuntimeException e) {
            }
        }
    }

    /**
     * Clears the field after removal so a second call does nothing.
     */
    public final void removeOverlayAnchor() {
        if (this.overlayAnchor == null) {
            return;
        }
        removeView(this.overlayAnchor);
        this.overlayAnchor = null;
    }

    public final void removeTipView() {
        TipView tip = this.tipView;
        if (tip == null) {
            return;
        }
        removeView(tip);
        this.tipView = null;
    }

    /**
     * In the background, idleRunnable fires eight minutes (480000 ms) after lastActiveTime: 3
     * minutes already spent gives a 5-minute delay, and more than 8 gives 0. In the foreground it
     * is only cancelled.
     */
    public final void scheduleIdleCheck() {
        Handler handler = this.mainHandler;
        ScreenTimerTask idle = this.idleRunnable;
        handler.removeCallbacks(idle);
        if (!this.foreground) {
            handler.postDelayed(idle, Math.max(0L, 480000L - (System.currentTimeMillis() - this.lastActiveTime)));
        }
    }

    /**
     * Applies a foreground change once per actual change. It reports the change, syncs every
     * helper with "fg && active", and on leaving tears down every transient overlay and hides the
     * dock. On return it reposts the tip and, if active, reapplies rotation and map changes made
     * while away.
     */
    public final void setForeground(boolean fg) {
        if (fg != this.foreground) {
            this.foreground = fg;
            try {
                // On return the pause length is the time since lastActiveTime, for example 90000
                // ms after a minute and a half away; on leaving, or if never away before, it is 0.
                long pauseMs = (!fg || this.lastActiveTime <= 0)
                        ? 0L : System.currentTimeMillis() - this.lastActiveTime;
                DispatchHelper.reportForeground(this.context, fg, pauseMs);
            } catch (RuntimeException ignored) {
            }
            if (this.edgeBar != null) {
                boolean show = fg && this.active;
                if (show != this.edgeBar.attached) {
                    this.edgeBar.attached = show;
                    this.edgeBar.showViews();
                }
            }
            if (this.meterOverlay != null) {
                boolean show = fg && this.active;
                if (show != this.meterOverlay.enabled) {
                    this.meterOverlay.enabled = show;
                    this.meterOverlay.refresh();
                }
            }
            if (this.stripView != null) {
                boolean show = fg && this.active;
                if (show != this.stripView.enabled) {
                    this.stripView.enabled = show;
                    this.stripView.refresh();
                }
            }
            for (OverlayController2 o : this.slots) {
                if (o == null) continue;
                boolean show = fg && this.active;
                if (show != o.enabled) {
                    o.enabled = show;
                    o.attachView();
                }
            }
            {
                boolean show = fg && this.active;
                if (this.touchHandler.active != show) {
                    this.touchHandler.active = show;
                    this.touchHandler.pushScript();
                }
            }
            {
                boolean show = fg && this.active;
                if (this.soundController.active != show) {
                    this.soundController.active = show;
                    this.soundController.refresh();
                }
            }
            if (this.tipBar != null) {
                boolean show = fg && this.active;
                if (show != this.tipBar.overlayRequested) {
                    this.tipBar.overlayRequested = show;
                    this.tipBar.updateOverlay();
                }
            }
            if (this.idleTracker != null) {
                boolean show = fg && this.active;
                if (this.idleTracker.enabled != show) {
                    this.idleTracker.enabled = show;
                    if (show) this.idleTracker.count = 0;
                    this.idleTracker.refresh();
                }
            }

            // Leaving the foreground closes every transient window; each remover is a no-op when
            // its window is absent.
            if (!fg) {
                mainHandler.removeCallbacks(captureDoneRunnable);
                hintShown = true;
                removeCaptureOverlay();
                removeOverlayTip();
                removeGestureHint();
                removeHideView();
                removePreview();
                stopBackground();
                removeScanView();
                removeCaptureMask();
                if (overlayPrompt != null) {
                    removeView(overlayPrompt);
                    overlayPrompt = null;
                    restoreBall();
                }
                if (menuView != null) {
                    removeView(menuView);
                    menuView = null;
                    restoreBall();
                }
                removePopup();
                removeOverlayAnchor();
                removeHintView();
                if (bannerView != null) {
                    removeView(bannerView);
                    bannerView = null;
                }
                // A shown tip is removed but remembered in resumePending, so the return branch
                // below reposts pauseRunnable 600 ms after coming back.
                if (tipView != null) {
                    removeTipView();
                    resumePending = true;
                }

                this.mainHandler.removeCallbacks(this.pauseRunnable);
                cancelBatterySaver(false);
                cancelRamWidget(false);

            } else if (resumePending) {
                mainHandler.postDelayed(pauseRunnable, 600);
            }

            // ForegroundTask runs on the I/O thread, after the UI changes above, and is skipped
            // once released.
            if (!released)
                ioExecutor.execute(new ForegroundTask(this, fg, 0));

            // deferredHideRunnable fires 3 s after leaving; coming back within that time cancels
            // it.
            mainHandler.removeCallbacks(deferredHideRunnable);
            if (!fg)
                mainHandler.postDelayed(deferredHideRunnable, 3000);

            if (!fg) {
                // The departure time feeds scheduleIdleCheck and the pause length reported on the
                // next return.
                lastActiveTime = System.currentTimeMillis();
                // A bounce animation cut short by leaving cannot call resumeOverlay, so active is
                // set here directly.
                if (bouncingBall != null) {
                    AnimatedLogoView ba = bouncingBall;
                    Animator anim = ba.animator;
                    if (anim != null) {
                        anim.removeAllListeners();
                        ba.animator.removeAllUpdateListeners();
                        ba.animator.cancel();
                    }
                    removeView(bouncingBall);
                    bouncingBall = null;
                    active = true;
                }
                // The panel is dropped without its closing animation, because it is not visible in
                // the background anyway.
                if (panel != null) {
                    mainHandler.removeCallbacks(delayedShowRunnable);
                    registerReceivers(false);
                    removeView(panel);
                    panel = null;
                    panelAnimating = false;
                }
                dockPending = false;
                if (ballView != null) {
                    ballView.animate().cancel();
                    ballView.setAlpha(0.0f);
                    ballView.setVisibility(View.INVISIBLE);
                    ballParams.alpha = 0.0f;
                    updateLayout(ballView, ballParams);
                }
                if (snapAnimator != null) {
                    snapAnimator.cancel();
                }
                // The dock stays attached but invisible and pass-through; bounds are re-applied so
                // it is ready at the right place on return.
                dockView.setVisibility(View.INVISIBLE);
                setTouchable(dockParams, false);
                applyBounds(computeBounds());
            } else if (active) {
                checkRotation();
                checkMapRevision();
                dockView.setVisibility(View.VISIBLE);
                setTouchable(dockParams, true);
                applyBounds(computeBounds());
            }
        }
    }

    /**
     * Brings the dock back after a tool window closes. It does nothing after release, in the
     * background or while the panel is open, and it reuses the alpha from ballBounds[8], so a top
     * dock stays dimmed.
     */
    public final void restoreBall() {
        if (this.released || !this.foreground || this.panel != null) {
            return;
        }
        this.dockView.setAlpha(this.ballBounds[8]);
        this.dockView.setVisibility(View.VISIBLE);
        setTouchable(this.dockParams, true);
        updateLayout(this.dockView, this.dockParams);
    }

    /**
     * Shows a captured bitmap in a touchable full-screen preview. The bitmap's ownership passes
     * here: it is stored on success and recycled on every other path. previewPending is cleared
     * first, so onScreenshotDone no longer counts the preview as pending.
     */
    public final void showCapturePreview(Bitmap bitmap) {
        this.previewPending = false;
        if (!this.released && this.capturePreview == null) {
            ColorWheelView preview = new ColorWheelView(this.metrics, this.screenshotOverlay,
                    new PagerListener(this, 9));
            preview.sourceBitmap = bitmap;
            preview.invalidate();
            try {
                addViewSafely(preview, createLayoutParams(this.metrics.layoutMode, this.metrics.gravity, true));
            } catch (RuntimeException e) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
                restoreBall();
                return;
            }
            this.capturePreview = preview;
            this.previewBitmap = bitmap;
            // The meter overlay's window is removed directly and then refreshed, which lets it
            // decide afresh whether to show while the preview is up.
            ToggleHandler toggle = this.meterOverlay;
            ToggleView toggleView = toggle.view;
            if (toggleView != null) {
                try {
                    toggle.windowManager.removeViewImmediate(toggleView);
                } catch (RuntimeException e) {
                }
                toggle.view = null;
                toggle.refresh();
            }
        } else if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Builds and opens the feature panel. It reads the shortcut order, brightness, volume and
     * toggle states, adds the window, hides the dock and registers the volume and brightness
     * receivers. It does nothing if a panel exists, after release or in the background.
     */
    public final void showPanel() {
        if (this.panel == null && !this.released && this.foreground) {
            removeCaptureOverlay();
            OverlayRenderer metrics = this.metrics;
            MultiRoleHolder settings = this.settings;
            // The default order is slot i showing shortcut i for all 12 slots.
            int[] order = new int[12];
            for (int i = 0; i < 12; i++) {
                order[i] = i;
            }
            String slotsValue = ((SharedPreferences) settings.target).getString("slots", null);
            if (slotsValue != null) {
                String[] parts = slotsValue.split(",");
                // A stored layout must have exactly 12 entries; any other length keeps the default
                // order.
                if (parts.length == 12) {
                    int i = 0;
                    while (i < 12) {
                        try {
                            int parsed = Integer.parseInt(parts[i].trim());
                            Shortcut shortcut;
                            // Entries that are negative or beyond the catalogue become -1, an
                            // empty slot. With 30 shortcuts, "3,1,-2,40" gives 3, 1, -1, -1.
                            if (parsed >= 0) {
                                Shortcut[] shortcuts = ShortcutCatalog.SHORTCUTS;
                                if (parsed < shortcuts.length) {
                                    shortcut = shortcuts[parsed];
                                } else {
                                    shortcut = null;
                                }
                            } else {
                                String[] names = ShortcutCatalog.NAMES;
                                shortcut = null;
                            }
                            if (shortcut == null) {
                                parsed = -1;
                            }
                            order[i] = parsed;
                            i++;
                        } catch (NumberFormatException e) {
                            // A malformed entry resets the whole layout to the default order.
                            for (int j = 0; j < 12; j++) {
                                order[j] = j;
                            }
                            break;
                        }
                    }
                }
            }
            SensitivityConfig sensitivity = this.settings.loadSensitivity();
            this.panel = new FeatureWheelView(metrics, order, sensitivity, this);
            // The panel's two sliders start from the brightness percent and the volume percent.
            this.panel.slotSizeMin = getBrightnessPercent();
            FeatureWheelView panel = this.panel;
            AudioManager audio = this.audioManager;
            // Volume defaults to 72 when there is no AudioManager or stream 3 reports a maximum of
            // 0; otherwise 9 of 15 gives 60.
            int volume = 72;
            if (audio != null) {
                int streamMaxVolume = audio.getStreamMaxVolume(3);
                if (streamMaxVolume > 0) {
                    volume = Math.round(audio.getStreamVolume(3) * 100.0F / streamMaxVolume);
                }
            }
            panel.slotSizeMax = volume;
            this.panel.sensorEnabled = this.sensorHub.prefs.getBoolean("on", false);
            this.panel.batterySaverEnabled = this.batterySaverToggle.prefs.getBoolean("on", false);
            FloatingTimerOverlay tipBar = this.tipBar;
            this.panel.timerOn = tipBar != null && tipBar.restored;
            boolean[] slotFlags = this.panel.slotFlags;
            for (int i = 0; i < slotFlags.length; i++) {
                slotFlags[i] = this.settings.loadSlot(i).enabled;
            }
            // A saved per-package refresh rate above 0 marks the rate as locked and becomes the
            // label; otherwise the label is the display's current rate, rounded.
            this.panel.refreshRateLocked = RefreshRateStore.getForPackage(this.context, this.ownPackage).refreshRate > 0;
            int refreshRate = RefreshRateStore.getForPackage(this.context, this.ownPackage).refreshRate;
            this.panel.refreshRateLabel = String.valueOf(refreshRate <= 0
                    ? Math.round(this.windowManager.getDefaultDisplay().getRefreshRate()) : refreshRate);
            this.panel.crosshairEnabled = this.screenshotOverlay != null && this.screenshotOverlay.enabled;
            this.panel.heatOn = this.heatToggle.prefs.getBoolean("on", false);
            FeatureWheelView current = this.panel;
            current.bubbleShown = this.timerRunning;
            SaveData sound = this.soundController;
            int state;
            boolean soundActive;
            // Sound counts as active only when connected and the state is none of 4, 5 or 6.
            if (sound.connected && (state = sound.getState()) != 4 && state != 5 && state != 6) {
                soundActive = true;
            } else {
                soundActive = false;
            }
            current.soundActive = soundActive;
            this.panel.applyTheme();
            HeaderView header = this.panel.header;
            // The header's progress and start time are cleared so the opening animation starts
            // from zero.
            header.progress = 0.0F;
            header.startTime = 0L;
            header.invalidate();
            WindowManager.LayoutParams params = this.panelParams =
                    createLayoutParams(this.metrics.layoutMode, this.metrics.gravity, true);
            // If the window cannot be added the panel reference is dropped, so the next call can
            // try again.
            if (!tryAddView(this.panel, params)) {
                this.panel = null;
                return;
            }
            // The panel opens from its top centre; delayedShowRunnable is posted for the next
            // main-loop pass, after the window has been added.
            this.panel.setPivotX(this.metrics.layoutMode / 2.0F);
            this.panel.setPivotY(0.0F);
            this.dockView.setVisibility(View.INVISIBLE);
            setTouchable(this.dockParams, false);
            updateLayout(this.dockView, this.dockParams);
            this.panelAnimating = false;
            this.mainHandler.removeCallbacks(this.delayedShowRunnable);
            this.mainHandler.post(this.delayedShowRunnable);
            registerReceivers(true);
        }
    }

    /**
     * Shows a small touchable tip at top centre with the session length in whole minutes, at least
     * 1: 90 s rounds to 2, 20 s rounds to 0 and becomes 1.
     */
    public final void showUsageTip() {
        removeTipView();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int max = (int) Math.max(1L, Math.round((elapsedRealtime - this.sessionStartElapsed) / 60000.0));
        String text = RestTheme.formatMinutes(this.context, max);
        MinutesCallback minutesCallback = new MinutesCallback(this);
        TipView tipView = new TipView(this.metrics, text, minutesCallback);
        float f = this.metrics.density;
        // The window is the text width plus 20 dp wide and 78 dp tall, centred horizontally.
        int round = Math.round((tipView.textWidth + 20.0f) * f);
        WindowManager.LayoutParams createLayoutParams = createLayoutParams(round, Math.round(78.0f * f), true);
        createLayoutParams.x = Math.round((this.metrics.layoutMode - round) / 2.0f);
        createLayoutParams.y = 0;
        boolean tryAddView = tryAddView(tipView, createLayoutParams);
        if (tryAddView) {
            this.tipView = tipView;
        }
    }

    public final void removeBanner() {
        if (this.bannerView != null) {
            removeView(this.bannerView);
            this.bannerView = null;
        }
    }

    /**
     * Replaces any banner with a non-touchable one centred along the bottom, its bottom edge 2 dp
     * above the screen edge; the height is the content height plus 14 dp.
     */
    public final void showBanner(String text) {
        if (this.bannerView != null) {
            removeView(this.bannerView);
            this.bannerView = null;
        }

        LoadingListener callback = new LoadingListener(this);
        LevelState banner = new LevelState(this.metrics, text, callback);

        float density = this.metrics.density;
        int width = Math.round(banner.contentWidth * density);
        int height = Math.round((banner.contentHeight + 14.0f) * density);
        WindowManager.LayoutParams params = createLayoutParams(width, height, false);
        params.x = Math.round((this.metrics.layoutMode - width) / 2.0f);
        params.y = this.metrics.gravity - height - Math.round(density * 2.0f);

        boolean added = tryAddView(banner, params);
        if (added) {
            bannerView = banner;
        }
    }

    /**
     * Reuses a single full-width, non-touchable toast window along the bottom edge, created on
     * first use; its height is ceil(strokeWidth * 100) px. If the window cannot be added the
     * message is dropped and toast stays null, so the next call tries again.
     */
    public final void showToast(int type, String message) {
        ToastView toastView = toast;
        if (toastView == null) {
            toastView = new ToastView(this.context, this.metrics);
            toastView.listener = new ToastListener(this, toastView, 0);
            try {
                int height = (int) Math.ceil(this.metrics.strokeWidth * 100.0f);
                WindowManager.LayoutParams params = createLayoutParams(this.metrics.layoutMode,
                        height, false);
                params.y = this.metrics.gravity - height;
                addViewSafely(toastView, params);
            } catch (RuntimeException e) {
                return;
            }
            toast = toastView;
        }
        toastView.showMessage(type, message);
    }

    /**
     * Fades the full-screen ball view in (true) or out (false) over 250 ms. Fading in clears the
     * hint text, resets the three zone alphas to 0.4 and sets the window alpha to 0.8 before
     * animating the view alpha to 1; fading out ends with RestAlarmTask 3.
     */
    public final void animateBallVisibility(boolean z) {
        if (this.ballView == null) {
            return;
        }
        this.ballView.animate().cancel();
        TutorialView ringView = this.ballView;
        if (z) {
            AnimUtils.cancel(ringView.animator);
            ringView.hintText = null;
            ringView.bottomAlpha = 0.4f;
            ringView.sideAlpha = 0.4f;
            ringView.topAlpha = 0.4f;
            ringView.invalidate();
            this.ballView.setVisibility(View.VISIBLE);
            if (this.ballParams.alpha != 0.8f) {
                this.ballParams.alpha = 0.8f;
                updateLayout(this.ballView, this.ballParams);
            }
            this.ballView.animate().alpha(1.0f).setDuration(250)
                    .setInterpolator(Interpolators.STANDARD).start();
            return;
        }
        ringView.animate().alpha(0.0f).setDuration(250)
                .setInterpolator(Interpolators.STANDARD).withEndAction(new RestAlarmTask(this, 3))
                .start();
    }

    /**
     * For slot 2 the enabled state is not the stored flag but is derived from the current
     * sensitivity: global set and zone 3. A copy is returned, so the stored config is untouched;
     * other slots are returned as the same object.
     */
    public final DragConfig resolveSlot(DragConfig dragConfig) {
        if (dragConfig.slot != 2) {
            return dragConfig;
        }
        SensitivityConfig sensitivityConfig = this.settings.loadSensitivity();
        DragConfig dragConfig2 = dragConfig.copy();
        dragConfig2.enabled = sensitivityConfig.global && sensitivityConfig.zone == 3;
        return dragConfig2;
    }

    public final boolean tryAddOverlay(View view, WindowManager.LayoutParams layoutParams) {
        return tryAddView(view, layoutParams);
    }

    /**
     * Turns a WindowManager failure into false, so callers can restore the ball instead of
     * handling exceptions.
     */
    public final boolean tryAddView(View view, WindowManager.LayoutParams layoutParams) {
        try {
            addViewSafely(view, layoutParams);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Shows the RAM result once both the request and the probe data are in; whichever arrives last
     * calls this. A failed probe shows a failure toast, and a request that arrives after release
     * or in the background is dropped.
     */
    public final void showRamResult() {
        if (this.ramPending && this.ramReady) {
            RamInfo probe = this.ramProbe;
            if (probe != null && this.ramView == null) {
                if (!this.released && this.foreground) {
                    if (!probe.success) {
                        this.ramPending = false;
                        restoreBall();
                        showToast(3, this.context.getString(com.selderel.optimize.R.string.hd_ram_fail));
                        return;
                    }
                    // The view is centred on the ball: the centre in reference units times the
                    // scale gives pixels.
                    float[] bounds = computeBounds();
                    float centerX = bounds[2] / 2.0F + bounds[0];
                    float scale = this.metrics.cornerRadius;
                    float centerY = (bounds[3] / 2.0F + bounds[1]) * scale;
                    RamBoostView view = new RamBoostView(this.metrics, probe, centerX * scale, centerY, this);
                    try {
                        addViewSafely(view, createLayoutParams(this.metrics.layoutMode, this.metrics.gravity, false));
                    } catch (RuntimeException e) {
                        this.ramPending = false;
                        restoreBall();
                        return;
                    }
                    this.ramView = view;
                    view.animator.start();
                    return;
                }
                this.ramPending = false;
            }
        }
    }

    /**
     * Throws whatever WindowManager.addView throws; the view is tracked in attachedViews only
     * after the add succeeded. Width -1 (MATCH_PARENT) or at least the screen width counts as full
     * width.
     */
    public final void addViewSafely(View view, WindowManager.LayoutParams layoutParams) {
        this.windowManager.addView(view, layoutParams);
        boolean touchable = (layoutParams.flags & 16) == 0;
        int width = layoutParams.width;
        boolean fullWidth = width == -1 || width >= this.metrics.layoutMode;
        // Full-width touchable overlays pause the touch script while they are shown.
        if (touchable && fullWidth && this.attachedViews.add(view)) {
            ScriptWriter touchScriptWriter = this.touchHandler;
            if (!touchScriptWriter.hidden) {
                touchScriptWriter.hidden = true;
                touchScriptWriter.pushScript();
            }
        }
    }

    /**
     * Shows the battery saver animation once the request, the ready flag and the result are all in
     * and no widget is shown. A false result shows a failure toast; an add failure still shows the
     * success toast, because the saver itself did turn on.
     */
    public final void showBatterySaverResult() {
        if (this.batterySaverPending && this.batterySaverReady && this.batterySaverResult != null
                && this.batteryWidget == null) {
            if (!this.released && this.foreground) {
                if (!this.batterySaverResult) {
                    this.batterySaverPending = false;
                    restoreBall();
                    showToast(3, this.context.getString(com.selderel.optimize.R.string.hd_batt_saver_fail));
                    return;
                }
                LoadingAnimationView widget = new LoadingAnimationView(this.metrics, new OverlayComponents(this, 0));
                try {
                    addViewSafely(widget, createLayoutParams(this.metrics.layoutMode, this.metrics.gravity, false));
                } catch (RuntimeException e) {
                    this.batterySaverPending = false;
                    restoreBall();
                    showToast(1, this.context.getString(com.selderel.optimize.R.string.hd_batt_saver_on));
                    return;
                }
                this.batteryWidget = widget;
                widget.animator.start();
                return;
            }
            this.batterySaverPending = false;
        }
    }

    /**
     * Animates the dock from a snapshot of the current bounds to target over 350 ms. The linear
     * 0..350 value is elapsed milliseconds, and PositionUpdater gets a scratch array for the
     * blended bounds; a running snap is cancelled first.
     */
    public final void animateToPosition(float[] fArr) {
        ValueAnimator valueAnimator = snapAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        float[] fArr2 = (float[]) ballBounds.clone();
        float[] fArr3 = new float[10];
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 350.0f);
        snapAnimator = ofFloat;
        ofFloat.setDuration(350);
        this.snapAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        this.snapAnimator.addUpdateListener(new PositionUpdater(this, fArr3, fArr2, fArr));
        this.snapAnimator.start();
    }

    /**
     * Stops the rest timer, cancels the reset and pause runnables and removes the tip, so nothing
     * reposts it.
     */
    public final void stopTimer() {
        this.timerRunning = false;
        this.resumePending = false;
        Handler handler = this.mainHandler;
        handler.removeCallbacks(this.resetRunnable);
        handler.removeCallbacks(this.pauseRunnable);
        removeTipView();
    }

    /**
     * Copies bounds into ballBounds and places the dock window and its drawn content. For a side
     * dock the window is widened into a touch strip at least 32 units wide against the screen
     * edge. Sizes are at least 1 px.
     */
    public final void applyBounds(float[] fArr) {
        System.arraycopy(fArr, 0, this.ballBounds, 0, 10);
        float f = this.metrics.cornerRadius;
        float f2 = fArr[0];
        float f3 = fArr[2];
        float f4 = f2 + f3;
        // Left: the window runs from 0 to at least 32 units, so a handle at x 4 and width 7 (right
        // edge 11) gets a 0..32 window. Right on a 1280-unit screen: the handle at 1269 gets the
        // window 1248..1280.
        if ("left".equals(this.dockSide) || "right".equals(this.dockSide)) {
            float f5 = this.metrics.layoutMode / f;
            if ("left".equals(this.dockSide)) {
                f2 = 0.0f;
                f4 = Math.max(f4, 32.0f);
            } else {
                f4 = Math.max(f4, f5);
                f2 = Math.min(f2, f5 - 32.0f);
            }
        }
        this.dockParams.x = Math.round(f2 * f);
        this.dockParams.y = Math.round(fArr[1] * f);
        this.dockParams.width = Math.max(1, Math.round((f4 - f2) * f));
        this.dockParams.height = Math.max(1, Math.round(fArr[3] * f));
        DockView iconRenderer = this.dockView;
        if (iconRenderer != null) {
            iconRenderer.setAlpha(fArr[8]);
            // The content is drawn inside the window at offsetX, the gap between the handle's own
            // x and the window's left edge, both in pixels.
            float f6 = (fArr[0] * f) - ((float) this.dockParams.x);
            float f7 = fArr[2] * f;
            float f8 = fArr[3] * f;
            float f9 = fArr[4] * f;
            float f10 = fArr[5] * f;
            float f11 = fArr[6] * f;
            float f12 = fArr[7] * f;
            float f13 = fArr[9];
            iconRenderer.offsetX = f6;
            iconRenderer.contentWidth = f7;
            iconRenderer.contentHeight = f8;
            float[] fArr2 = iconRenderer.cornerRadii;
            fArr2[0] = f9;
            fArr2[1] = f10;
            fArr2[2] = f11;
            fArr2[3] = f12;
            // ballProgress and handleProgress always add up to 1, so the dock draws a ball when
            // index 9 is 1 and a side handle when it is 0.
            iconRenderer.ballProgress = f13;
            iconRenderer.handleProgress = 1.0f - f13;
            iconRenderer.invalidate();
            updateLayout(this.dockView, this.dockParams);
        }
    }

    /**
     * Returns the ten-value bounds for the current dock state. "top" is a ball pushed half above
     * the screen at 60% of its opacity, no dock is the full ball, and "left" or "right" is a 7 by
     * 64 unit handle 4 units from the edge with 3.5 radii, alpha 0.75 and progress 0.
     */
    public final float[] computeBounds() {
        OverlayRenderer metrics = this.metrics;
        float screenWidth = metrics.layoutMode / metrics.cornerRadius;
        float half = this.ballSize / 2.0F;
        if ("top".equals(this.dockSide)) {
            float x = this.ballX;
            float size = this.ballSize;
            return new float[]{x, -half, size, size, half, half, half, half, this.ballAlpha * 0.6F, 1.0F};
        }
        if (!"left".equals(this.dockSide) && !"right".equals(this.dockSide)) {
            float x = this.ballX;
            float y = this.ballY;
            float size = this.ballSize;
            return new float[]{x, y, size, size, half, half, half, half, this.ballAlpha, 1.0F};
        }
        // Docked to a side: a thin handle that is moved clear of display cutouts on that edge.
        boolean left = "left".equals(this.dockSide);
        // The 64-unit handle is centred on the ball centre; cutout checks run in pixels with an 8
        // dp margin.
        float handleTop = this.ballY + half - 32.0F;
        float scale = metrics.cornerRadius;
        float margin = metrics.density * 8.0F;
        float top = handleTop * scale;
        float handleHeight = 64.0F * scale;
        float handleLeft;
        if (left) {
            handleLeft = 0.0F;
        } else {
            handleLeft = metrics.layoutMode - scale * 32.0F;
        }
        float handleRight = 32.0F * scale + handleLeft;
        ArrayList list = this.cutoutRects;
        int size = list.size();
        int i = 0;
        while (i < size) {
            Object o = list.get(i);
            i++;
            Rect rect = (Rect) o;
            // A cutout matters only if it touches the docked edge and overlaps the handle's
            // 32-unit column; the rects are checked once, in list order.
            if ((left ? rect.left <= 0 : rect.right >= metrics.layoutMode)
                    && (!(rect.right < handleLeft) && !(rect.left > handleRight))) {
                int rectTop = rect.top;
                float cutoutTop = rectTop;
                // Example at scale 1 with a 16 px margin: the handle is at 100..164 and the cutout
                // at 120..200. The handle would be 116 px below the cutout top, so "above" is 120
                // - 16 - 64 = 40. The handle centre 132 is above the cutout centre 160, so top
                // becomes 40.
                if (!(top + handleHeight + margin <= cutoutTop)) {
                    int rectBottom = rect.bottom;
                    float below = rectBottom + margin;
                    if (top >= below) {
                        continue;
                    }
                    float above = cutoutTop - margin - handleHeight;
                    boolean fitsAbove = above >= 0.0F;
                    boolean fitsBelow = below + handleHeight <= metrics.gravity;
                    // Moving below is preferred unless the handle centre is above the cutout
                    // centre and it fits above; if it does not fit below, it moves above even when
                    // that is off screen.
                    if (handleHeight / 2.0F + top < (rectTop + rectBottom) / 2.0F && fitsAbove || !fitsBelow) {
                        top = above;
                        continue;
                    }
                    top = below;
                }
            }
        }
        return new float[]{!left ? screenWidth - 4.0F - 7.0F : 4.0F, top / scale, 7.0F, 64.0F,
                3.5F, 3.5F, 3.5F, 3.5F, 0.75F, 0.0F};
    }

    /**
     * Grabs the screen and returns a centred crop of at most 111.5 by 194 reference units, clipped
     * to the capture size, or null when the capture fails. The full capture is recycled in every
     * case.
     */
    public final Bitmap captureCenterCrop() {
        Bitmap bitmap = ScreenCapture.capture(this.context);
        if (bitmap == null) {
            return null;
        }
        try {
            float scale = this.metrics.cornerRadius;
            int maxWidth = Math.max(1, Math.round(111.5F * scale));
            int maxHeight = Math.max(1, Math.round(194.0F * scale));
            int width = Math.min(maxWidth, bitmap.getWidth());
            int height = Math.min(maxHeight, bitmap.getHeight());
            return Bitmap.createBitmap(bitmap,
                    Math.max(0, Math.min(bitmap.getWidth() - width, bitmap.getWidth() / 2 - width / 2)),
                    Math.max(0, Math.min(bitmap.getHeight() - height, bitmap.getHeight() / 2 - height / 2)),
                    width, height);
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Starts a daemon thread that follows logcat events for this package, if a shell session
     * exists. Returns true when a watch is already running or was just started; it returns false
     * after release, without a package, or without a shell session.
     */
    public final boolean startForegroundWatch() {
        if (this.foregroundWatch == null && !this.released && this.ownPackage != null) {
            if (AccessManager.getInstance(this.context).getShellSession() != null) {
                boolean sync = this.clockSync;
                // With clockSync the watch starts no earlier than now and at least 5 s after
                // construction; otherwise it starts from construction.
                long since = sync ? Math.max(System.currentTimeMillis(), this.createdTime + 5000L) : this.createdTime;
                this.foregroundWatch = new ViewPoster(this.context, this.ownPackage, since, sync,
                        this.foregroundCheck, new GameLibrary(this, 9));
                this.mainHandler.removeCallbacks(this.fgWatchRunnable);
                Object[] args = new Object[2];
                ViewPoster watch = this.foregroundWatch;
                // logcat is started 5 s before the watch start, as seconds and three-digit
                // milliseconds: a start of 12345 ms gives "-T 12.345".
                long start = Math.max(0L, watch.startTime - 5000L);
                Locale locale = Locale.US;
                args[0] = start / 1000L;
                args[1] = start % 1000L;
                String command = String.format(locale, "logcat -b events -v brief -T %d.%03d", args)
                        .concat(" -s wm_set_resumed_activity:I am_set_resumed_activity:I am_crash:I am_proc_died:I");
                Thread thread = new Thread(new WatchTask(watch, command, 0), "kestrel-fg-watch");
                // As a daemon the thread does not keep the process alive; release stops the watch
                // through its stopped flag and session.
                thread.setDaemon(true);
                thread.start();
                return true;
            }
        } else if (this.foregroundWatch != null) {
            return true;
        }
        return false;
    }

    /**
     * Calls relayout only if the rotation changed or the real screen size differs from the stored
     * metrics.
     */
    public final void checkRotation() {
        if (this.released) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        if (this.windowManager.getDefaultDisplay().getRotation() == this.lastRotation) {
            int widthPixels = displayMetrics.widthPixels;
            if (widthPixels == this.metrics.layoutMode && displayMetrics.heightPixels == this.metrics.gravity) {
                return;
            }
        }
        relayout();
    }

    /**
     * Null views and views that are not attached, or already removed, are ignored.
     */
    public final void updateLayout(View view, WindowManager.LayoutParams layoutParams) {
        if (view != null) {
            try {
                this.windowManager.updateViewLayout(view, layoutParams);
            } catch (RuntimeException e) {
            }
        }
    }

    /**
     * Keeps the ball on screen in reference units: x in [0, width - size] and y in [-size/2,
     * height - size], so it may sit half above the top edge like the top dock. On a 1280-unit-wide
     * screen with size 64, x is at most 1216.
     */
    public final void clampBallPosition() {
        OverlayRenderer metrics = this.metrics;
        float width = metrics.layoutMode;
        float scale = metrics.cornerRadius;
        float height = metrics.gravity / scale;
        this.ballX = Math.max(0.0F, Math.min(width / scale - this.ballSize, this.ballX));
        float size = this.ballSize;
        this.ballY = Math.max(-size / 2.0F, Math.min(height - size, this.ballY));
    }

    /**
     * Registers or unregisters the volume broadcast receiver and the brightness settings observer
     * together, only when the requested state differs from the current one. Any runtime failure is
     * ignored, and the flag still records the requested state.
     */
    public final void registerReceivers(boolean z) {
        if (z != this.observerRegistered) {
            this.observerRegistered = z;
            BrightnessObserver brightnessObserver = this.brightnessObserver;
            DispatchReceiver screenshotReceiver = this.volumeReceiver;
            Context context = this.context;
            try {
                if (z) {
                    IndexChecks.registerReceiver(context, screenshotReceiver,
                            new IntentFilter("android.media.VOLUME_CHANGED_ACTION"), null, 4);
                    context.getContentResolver().registerContentObserver(
                            android.provider.Settings.System.getUriFor(
                                    Settings.System.SCREEN_BRIGHTNESS),
                            false, brightnessObserver);
                } else {
                    context.unregisterReceiver(screenshotReceiver);
                    context.getContentResolver().unregisterContentObserver(brightnessObserver);
                }
            } catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * Closes the capture preview, tells the crosshair settings it closed, frees the preview bitmap
     * and shows the dock again unless the panel is open.
     */
    public final void removeHideView() {
        ColorWheelView preview = this.capturePreview;
        if (preview != null) {
            removeView(preview);
            this.capturePreview = null;
            CrosshairSettings crosshair = this.screenshotOverlay;
            if (crosshair != null) {
                crosshair.onPreviewClosed();
            }
            Bitmap bitmap = this.previewBitmap;
            if (bitmap != null) {
                bitmap.recycle();
                this.previewBitmap = null;
            }
            if (!this.released && this.foreground && this.panel == null) {
                this.dockView.setVisibility(View.VISIBLE);
                setTouchable(this.dockParams, true);
                updateLayout(this.dockView, this.dockParams);
            }
        }
    }

    /**
     * Picks a dock side from the ball view's zone rects, checking in order: above the top zone's
     * bottom, left of the side zone's right edge, right of the bottom zone's left edge. Returns
     * null when the ball view is absent or no zone applies.
     */
    public final String detectDockSide() {
        TutorialView zones = this.ballView;
        if (zones == null) {
            return null;
        }
        if (this.ballY < zones.topRect.bottom) {
            return "top";
        }
        float x = this.ballX;
        if (x < zones.sideRect.right) {
            return "left";
        }
        if (x + this.ballSize > zones.bottomRect.left) {
            return "right";
        }
        return null;
    }

    /**
     * Closes the slot picker and lifts the suppression that showSlotPicker put on the slots.
     */
    public final void removeCaptureMask() {
        DragSettingsView mask = this.captureMask;
        if (mask == null) {
            return;
        }
        removeView(mask);
        this.captureMask = null;
        for (OverlayController2 slot : this.slots) {
            if (slot != null && slot.suppressed) {
                slot.suppressed = false;
                slot.attachView();
            }
        }
        restoreBall();
    }

    /**
     * Closes the thermostat popup and tells the idle tracker, which refreshes and re-applies its
     * current state.
     */
    public final void removePopup() {
        ThermostatView popup = this.popupView;
        if (popup == null) {
            return;
        }
        removeView(popup);
        this.popupView = null;
        ThermostatSession session = this.idleTracker;
        if (session != null) {
            session.popupShown = false;
            session.refresh();
            session.applyState(session.state);
        }
        restoreBall();
    }

    /**
     * Closes the scan view and resumes the strip if the scan had suspended it.
     */
    public final void removeScanView() {
        ScanView scan = this.scanView;
        if (scan == null) {
            return;
        }
        removeView(scan);
        this.scanView = null;
        OverlayPopupManager strip = this.stripView;
        if (strip != null && strip.suspended) {
            strip.suspended = false;
            strip.refresh();
        }
        restoreBall();
    }

    public final void removeGestureHint() {
        GestureHintView hint = this.gestureHint;
        if (hint != null) {
            removeView(hint);
            this.gestureHint = null;
            if (!this.released && this.foreground && this.panel == null) {
                this.dockView.setVisibility(View.VISIBLE);
                setTouchable(this.dockParams, true);
                updateLayout(this.dockView, this.dockParams);
            }
        }
    }

    /**
     * Stops the preview streamer and removes the preview window. The streamer's handler and thread
     * are detached before anything else, pending messages are dropped, and a CallbackRunner with
     * the thread is posted to that handler as its last task.
     */
    public final void removePreview() {
        PreviewStreamer streamer = this.previewStreamer;
        if (streamer != null) {
            if (streamer.running) {
                streamer.running = false;
                Handler handler = streamer.handler;
                HandlerThread thread = streamer.thread;
                streamer.handler = null;
                streamer.thread = null;
                handler.removeCallbacksAndMessages(null);
                handler.post(new CallbackRunner(18, streamer, thread));
            }
            this.previewStreamer = null;
        }
        PreviewOverlayView overlay = this.previewOverlay;
        if (overlay != null) {
            removeView(overlay);
            this.previewOverlay = null;
            if (!this.released && this.foreground && this.panel == null) {
                this.dockView.setVisibility(View.VISIBLE);
                setTouchable(this.dockParams, true);
                updateLayout(this.dockView, this.dockParams);
            }
        }
    }

    /**
     * Cancels a resolution change still waiting for confirmation by re-applying the saved
     * resolution, or resetting it when none was saved, and then closes the editor.
     */
    public final void removeOverlayTip() {
        if (this.resolutionPending) {
            this.resolutionPending = false;
            this.mainHandler.removeCallbacks(this.timeoutRunnable);
            int[] saved = this.savedResolution;
            Context context = this.context;
            if (saved != null) {
                ResolutionHelper.applyResolution(saved[0], saved[1], saved[2], null, context, true);
            } else {
                ResolutionHelper.resetResolution(context, null);
            }
        }
        ResolutionEditorView editor = this.resolutionEditor;
        if (editor != null) {
            removeView(editor);
            this.resolutionEditor = null;
            this.resolutionParams = null;
            if (!this.released && this.foreground && this.panel == null) {
                this.dockView.setVisibility(View.VISIBLE);
                setTouchable(this.dockParams, true);
                updateLayout(this.dockView, this.dockParams);
            }
        }
    }

    public final void removeHintView() {
        HintOverlayView hint = this.hintOverlay;
        if (hint == null) {
            return;
        }
        removeView(hint);
        this.hintOverlay = null;
        restoreBall();
    }

    /**
     * Closes the equalizer window; the fields are cleared before removal.
     */
    public final void stopBackground() {
        EqualizerView task = this.equalizer;
        if (task == null) {
            return;
        }
        this.equalizer = null;
        this.equalizerParams = null;
        removeView(task);
        restoreBall();
    }

    /**
     * Returns brightness as a percent. The override wins if set; otherwise the system value is
     * scaled by the framework's maximum, or 255 when that is missing or not positive, and clamped
     * to 0..100. For example 128 of 255 gives 50; any failure returns 64.
     */
    public final int getBrightnessPercent() {
        Context context = this.context;
        float level = this.brightnessLevel;
        if (level >= 0.0F) {
            return Math.round(level * 100.0F);
        }
        try {
            int brightness = Settings.System.getInt(context.getContentResolver(), "screen_brightness");
            int identifier = context.getResources()
                    .getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
            int fallback = 255;
            int maximum;
            if (identifier != 0) {
                maximum = context.getResources().getInteger(identifier);
            } else {
                maximum = 255;
            }
            return Math.max(0, Math.min(100, Math.round(brightness * 100.0F / (maximum > 0 ? maximum : fallback))));
        } catch (Exception e) {
            return 64;
        }
    }

    /**
     * Shuts everything down for good. Flags are set first so that callbacks already queued bail
     * out. Work that may block runs on new threads, executors are stopped and every window is
     * removed. restoreBall calls made during this are no-ops because released is already true.
     */
    public final void release(boolean restoreState) {
        this.released = true;
        ScriptWriter touch = this.touchHandler;
        touch.released = true;
        touch.adbConnection.removeListener(touch.connectionListener);
        touch.handler.removeCallbacksAndMessages(null);
        // Stopping the touch script and sound runs on separate threads so release does not wait on
        // them.
        new Thread(new ScriptStopTask(touch, 0), "kestrel-touch-stop").start();
        stopBackground();
        SaveData sound = this.soundController;
        sound.released = true;
        sound.adbConnection.removeListener(sound.listener);
        sound.handler.removeCallbacksAndMessages(null);
        sound.stopPlayback();
        sound.session = null;
        AudioManager soundAudio = sound.audioManager;
        if (soundAudio != null) {
            try {
                soundAudio.unregisterAudioDeviceCallback(sound.deviceCallback);
            } catch (RuntimeException e) {
            }
        }
        new Thread(new SoundTask(sound, 3), "kestrel-sound-stop").start();
        SensorHub hub = this.sensorHub;
        // The sensor hub is closed under its own lock.
        synchronized (hub) {
            hub.closed = true;
            hub.stop();
        }
        new Thread(new ForegroundTask(this, restoreState, 2), "kestrel-hemat-close").start();
        removePreview();
        Preferences sampler = this.sampler;
        sampler.closed = true;
        sampler.running = false;
        // The close task is queued before shutdown; shutdown still runs tasks already submitted.
        sampler.executor.execute(new SamplerTask(sampler, 0));
        sampler.executor.shutdown();
        cancelBatterySaver(false);
        Handler handler = this.mainHandler;
        ViewPoster watch = this.foregroundWatch;
        if (watch != null) {
            watch.stopped = true;
            watch.handler.removeCallbacks(watch.timeoutTask);
            ProbeSession session = watch.session;
            if (session != null) {
                new Thread(new SessionCloseTask(session, 0), "kestrel-fg-close").start();
            }
            watch.session = null;
        }
        this.foregroundWatch = null;
        handler.removeCallbacks(this.idleRunnable);
        handler.removeCallbacks(this.deferredHideRunnable);
        this.overlayExecutor.shutdown();
        AccessManager.getInstance(this.context).removeListener(this.permissionListener);
        // Clears every message and runnable still posted to the main handler, not only the ones
        // named above.
        this.mainHandler.removeCallbacksAndMessages(null);
        DisplayManager displayManager = (DisplayManager) this.context.getSystemService("display");
        if (displayManager != null) {
            displayManager.unregisterDisplayListener(this.displayListener);
        }
        AnimatedLogoView logo = this.bouncingBall;
        if (logo != null) {
            Animator anim = logo.animator;
            if (anim != null) {
                anim.removeAllListeners();
                logo.animator.removeAllUpdateListeners();
                logo.animator.cancel();
            }
        }
        ValueAnimator animator = this.snapAnimator;
        if (animator != null) {
            animator.cancel();
        }
        removeView(this.bouncingBall);
        registerReceivers(false);
        removeView(this.panel);
        removeView(this.dockView);
        removeView(this.ballView);
        this.hintShown = true;
        removeCaptureOverlay();
        removeView(this.toast);
        this.toast = null;
        removeOverlayTip();
        removeGestureHint();
        FloatingBubbleController edgeBar = this.edgeBar;
        if (edgeBar != null) {
            edgeBar.attached = false;
            edgeBar.touchHelper.stop();
            edgeBar.removeViews();
        }
        FloatingTimerOverlay tipBar = this.tipBar;
        if (tipBar != null) {
            tipBar.overlayRequested = false;
            tipBar.updateOverlay();
        }
        removeHideView();
        ToggleHandler meterOverlay = this.meterOverlay;
        if (meterOverlay != null) {
            meterOverlay.enabled = false;
            ToggleView toggleView = meterOverlay.view;
            if (toggleView != null) {
                try {
                    meterOverlay.windowManager.removeViewImmediate(toggleView);
                } catch (RuntimeException e) {
                }
                meterOverlay.view = null;
            }
        }
        removeScanView();
        OverlayPopupManager stripView = this.stripView;
        if (stripView != null) {
            stripView.enabled = false;
            stripView.removeAllViews();
        }
        removeCaptureMask();
        for (OverlayController2 slot : this.slots) {
            if (slot != null) {
                slot.enabled = false;
                slot.removeView();
            }
        }
        OverlayPromptView prompt = this.overlayPrompt;
        if (prompt != null) {
            removeView(prompt);
            this.overlayPrompt = null;
            restoreBall();
        }
        MenuView menu = this.menuView;
        if (menu != null) {
            removeView(menu);
            this.menuView = null;
            restoreBall();
        }
        removePopup();
        removeOverlayAnchor();
        ThermostatSession session = this.idleTracker;
        if (session != null) {
            session.released = true;
            if (session.receiverRegistered) {
                session.receiverRegistered = false;
                try {
                    session.context.unregisterReceiver(session.receiver);
                } catch (IllegalArgumentException e) {
                }
            }
        }
        stopTimer();
        removeHintView();
        LevelState banner = this.bannerView;
        if (banner != null) {
            removeView(banner);
            this.bannerView = null;
        }
        cancelRamWidget(false);
        this.bouncingBall = null;
        this.panel = null;
        // The two remaining executors are stopped last with shutdownNow, which drops their queued
        // tasks.
        this.ioExecutor.shutdownNow();
        this.secondaryExecutor.shutdownNow();
    }

    /**
     * Clears the RAM request and stops the widget's animation. With restore the ball comes back
     * and the view is handed to a CallbackRunner posted to the main handler; without it the view
     * is removed at once.
     */
    public final void cancelRamWidget(boolean restore) {
        this.ramPending = false;
        RamBoostView view = this.ramView;
        if (view == null) {
            return;
        }
        this.ramView = null;
        view.cancelled = true;
        view.animator.cancel();
        if (restore) {
            restoreBall();
            CallbackRunner runner = new CallbackRunner(24, this, view);
            this.mainHandler.post(runner);
            return;
        }
        removeView(view);
    }

    /**
     * Clears the battery saver request, stops the widget, frees its glow bitmap and removes it;
     * restore brings the ball back as well.
     */
    public final void cancelBatterySaver(boolean restore) {
        this.batterySaverPending = false;
        LoadingAnimationView widget = this.batteryWidget;
        if (widget != null) {
            this.batteryWidget = null;
            widget.cancelled = true;
            widget.animator.cancel();
            Bitmap bitmap = widget.glowBitmap;
            if (bitmap != null) {
                bitmap.recycle();
                widget.glowBitmap = null;
            }
            removeView(widget);
            if (restore) {
                restoreBall();
            }
        }
    }

    /**
     * Ends a pending resolution change. With showOnly the new resolution is kept and only the
     * message is toasted; otherwise the old resolution is restored and the message is passed on in
     * a MessageRunner callback. The timeout is cancelled, and an editor in mode 2 goes back to
     * mode 0.
     */
    public final void finishResolution(String message, boolean showOnly) {
        if (!this.resolutionPending) {
            return;
        }
        this.resolutionPending = false;
        this.mainHandler.removeCallbacks(this.timeoutRunnable);
        ResolutionEditorView editor = this.resolutionEditor;
        if (editor != null && editor.mode == 2) {
            editor.setMode(0);
        }
        if (showOnly) {
            showToast(1, message);
            return;
        }
        MessageRunner runner = new MessageRunner(10, this, message);
        int[] saved = this.savedResolution;
        Context context = this.context;
        if (saved != null) {
            ResolutionHelper.applyResolution(saved[0], saved[1], saved[2], runner, context, true);
            return;
        }
        ResolutionHelper.resetResolution(context, runner);
    }

    /**
     * Ends the capture animation: both windows, the pending runnables and the dock alpha are
     * reset. If the shot's outcome has not been reported yet it is marked pending for
     * showSavedResult, and the screenshot bitmap is freed.
     */
    public final void removeCaptureOverlay() {
        LoadingIndicatorView overlay = this.captureOverlay;
        if (overlay != null) {
            removeView(overlay);
            removeView(this.captureClickView);
            this.captureOverlay = null;
            this.captureClickView = null;
            this.mainHandler.removeCallbacks(this.updateRunnable);
            View dock = this.dockView;
            if (dock != null) {
                dock.setAlpha(this.ballBounds[8]);
            }
            this.mainHandler.removeCallbacks(this.captureDoneRunnable);
            if (!this.released && !this.hintShown) {
                this.pendingResult = true;
                showSavedResult();
            }
            Bitmap bitmap = this.screenshotBitmap;
            if (bitmap != null) {
                bitmap.recycle();
                this.screenshotBitmap = null;
            }
        }
    }

    /**
     * Starts the 400 ms closing animation once; PanelAnimationListener receives the panel,
     * restoreAfter and the follow-up runnable.
     */
    public final void animatePanelOut(Runnable runnable, boolean restoreAfter) {
        if (this.panel != null && !this.panelAnimating) {
            this.panelAnimating = true;
            this.mainHandler.removeCallbacks(this.delayedShowRunnable);
            FeatureWheelView closingPanel = this.panel;
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
            ofFloat.setDuration(400);
            ofFloat.setInterpolator(LINEAR_INTERPOLATOR);
            ofFloat.addUpdateListener(new AnimatorUpdateListener2(closingPanel, 16));
            ofFloat.addListener(new PanelAnimationListener(this, closingPanel, restoreAfter, runnable));
            ofFloat.start();
        }
    }

    /**
     * Reports a shot once both the animation (pendingResult) and the save (resultReady) are done:
     * a saved URI gives the gallery toast, none gives the failure toast and a short vibration.
     */
    public final void showSavedResult() {
        if (!this.released && !this.hintShown && this.pendingResult && this.resultReady) {
            this.hintShown = true;
            Uri uri = this.savedImageUri;
            Context context = this.context;
            if (uri != null) {
                showToast(1, context.getString(com.selderel.optimize.R.string.hd_saved_gallery, ScreenCapture.ALBUM_NAME));
                return;
            }
            showToast(2, context.getString(com.selderel.optimize.R.string.hd_screenshot_fail));
            IndexChecks.vibrate(this.context, new long[]{0L, 40L});
        }
    }

    /**
     * Re-reads the real display size and rotation into the shared metrics, updates the touch
     * script's display if it changed, refreshes the cutout list and derives the cutout padding.
     */
    public final void updateDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = this.windowManager;
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        OverlayRenderer metrics = this.metrics;
        metrics.layoutMode = widthPixels;
        metrics.gravity = displayMetrics.heightPixels;
        // The scale is the pixel width over 1280 reference units: a 2400 px wide screen gives
        // 1.875.
        metrics.cornerRadius = widthPixels / 1280.0F;
        int rotation = windowManager.getDefaultDisplay().getRotation();
        this.lastRotation = rotation;
        int width = metrics.layoutMode;
        int height = metrics.gravity;
        ScriptWriter touch = this.touchHandler;
        int insetLeft = 0;
        // The touch script is updated only on a real change; when a resolution override is
        // applied, the physical mode size of display 0 is passed as well.
        if (touch.rotation != rotation || touch.displayWidth != width || touch.displayHeight != height) {
            touch.rotation = rotation;
            touch.displayWidth = width;
            touch.displayHeight = height;
            touch.updateDisplay(rotation, width, height, 0, 0);
            Context touchContext = touch.context;
            if (ResolutionHelper.getPrefs(touchContext).getBoolean("applied", false)) {
                DisplayManager displayManager = touchContext.getSystemService(DisplayManager.class);
                Display display;
                if (displayManager == null) {
                    display = null;
                } else {
                    display = displayManager.getDisplay(0);
                }
                if (display != null) {
                    Display.Mode mode = display.getMode();
                    touch.updateDisplay(rotation, width, height, mode.getPhysicalWidth(), mode.getPhysicalHeight());
                }
            }
            touch.pushScript();
        }
        ArrayList list = this.cutoutRects;
        list.clear();
        int sdk = Build.VERSION.SDK_INT;
        int insetRight;
        // From SDK 29 cutouts come from the display; on SDK 28 only from the ball view's root
        // insets, so they are empty until that view is attached; below 28 there are none.
        if (sdk >= 29) {
            DisplayCutout cutout = windowManager.getDefaultDisplay().getCutout();
            if (cutout != null) {
                list.addAll(cutout.getBoundingRects());
                insetLeft = cutout.getSafeInsetLeft();
                insetRight = cutout.getSafeInsetRight();
            } else {
                insetRight = 0;
            }
        } else if (sdk >= 28) {
            View zones = this.ballView;
            if (zones != null && zones.getRootWindowInsets() != null) {
                DisplayCutout displayCutout = this.ballView.getRootWindowInsets().getDisplayCutout();
                if (displayCutout != null) {
                    list.addAll(displayCutout.getBoundingRects());
                    insetLeft = displayCutout.getSafeInsetLeft();
                    insetRight = displayCutout.getSafeInsetRight();
                } else {
                    insetRight = 0;
                }
            } else {
                insetRight = 0;
            }
        } else {
            insetRight = 0;
        }
        metrics.safeInsetLeft = insetLeft;
        metrics.safeInsetRight = insetRight;
        float widthScale = metrics.layoutMode / 1280.0F;
        float reserved;
        // Padding is reserved only when a side inset exists. Example: 2400 px, density 3 and an
        // inset of 100 give reserved 24 + 100 = 124, then (124 - 28 * 1.875) / 0.95625 ≈ 74.8.
        if (Math.max(insetLeft, insetRight) > 0) {
            float inset = Math.max(insetLeft, insetRight);
            reserved = metrics.density * 8.0F + inset;
        } else {
            reserved = 0.0F;
        }
        metrics.strokeWidth = MathHelper.scaleByWidth(
                metrics.cutoutPadding = Math.max(0.0F, (reserved - widthScale * 28.0F) / 0.95625F),
                2.0F, metrics.layoutMode, 1280.0F);
    }

    // ---- Members the feature panel (FeatureWheelView) and its tool panels use; see
    // /tmp/notes/overlay-panels-names.md for the names they were mapped to. ----
    public QuickPanel quickPanel;
    public MenuSettingsView menuSettingsView;
    public ResolutionPickerView helpView;
    public MonitorOverlayView statsConfigPanel;
    public NetworkCheckView networkPanel;
    public RestTimerView restPanel;
    /** Set while a screenshot is being taken; finishShot clears it. */
    public boolean shotPending;
    public boolean captureSaved;
    public boolean captureFailed;
    public boolean captureCancelled;
    public Object captureResult;
    public long lastCaptureAt;
    /** Whether the rest reminder repeats after it fires. */
    public boolean restTimerRepeat;

    /** The feature panel's receivers (volume, brightness) follow whether it is shown. */
    public final void setMenuShown(boolean shown) {
        registerReceivers(shown);
    }

    /** A tool panel could not be added after the feature panel closed: the ball comes back. */
    public final void onOverlayFailed() {
        restoreBall();
    }

    /** Adds an overlay window; throws what WindowManager throws. */
    public final void addOverlay(View view, WindowManager.LayoutParams params) {
        addViewSafely(view, params);
    }

    /** Removes a shown heat alert (the toast window). */
    public final void clearHeatAlert() {
        if (this.toast != null) {
            removeView(this.toast);
            this.toast = null;
        }
    }

    /**
     * Ends a screenshot: a null bitmap is the failure path. A shot is saved to the gallery on the
     * I/O thread; showSavedResult tells the result once the capture overlay is done too.
     */
    public final void finishShot(Bitmap bitmap) {
        // Per-shot state is reset first, so a previous shot's result cannot be reported for this
        // one.
        this.shotPending = false;
        this.hintShown = false;
        this.pendingResult = false;
        this.resultReady = false;
        this.savedImageUri = null;
        if (bitmap != null && !this.released) {
            // The save works on a copy because the original goes to onScreenshotDone, which either
            // recycles it or keeps it as screenshotBitmap until the overlay closes.
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            this.ioExecutor.execute(() -> {
                Uri uri = null;
                try {
                    uri = ScreenshotUtils.saveBitmapToGallery(this.context, copy, this.ownPackage);
                } catch (Exception e) {
                    // A failed save leaves savedImageUri null, which the result reports.
                }
                copy.recycle();
                Uri saved = uri;
                // The result is stored on the main thread, where showSavedResult reads it.
                this.mainHandler.post(() -> {
                    this.savedImageUri = saved;
                    this.resultReady = true;
                    showSavedResult();
                });
            });
        }
        onScreenshotDone(bitmap != null, bitmap);
    }

    /** Closes the rest reminder panel. */
    public final void closePanel() {
        closeToolPanel(this.restPanel);
    }

    public final void showToast(String message) {
        showToast(0, message);
    }

    /** The feature panel shows the rest reminder state. */
    public final void refresh() {
        if (this.panel != null) {
            this.panel.bubbleShown = this.timerRunning;
            this.panel.invalidateAll();
        }
    }

    /** Removes a tool panel window, clears the field that held it and brings the ball back. */
    public final void closeToolPanel(View view) {
        // The view is compared with each tool-panel field and only the matching one is cleared;
        // closing the network panel also stops its background worker.
        if (view == null) return;
        removeView(view);
        if (view == this.quickPanel) this.quickPanel = null;
        if (view == this.menuSettingsView) this.menuSettingsView = null;
        if (view == this.helpView) this.helpView = null;
        if (view == this.statsConfigPanel) this.statsConfigPanel = null;
        if (view == this.networkPanel) {
            this.networkPanel = null;
            if (this.backgroundWorker != null) this.backgroundWorker.stop();
            this.backgroundWorker = null;
        }
        if (view == this.restPanel) this.restPanel = null;
        restoreBall();
    }

    /** The sensitivity preview: a full-screen window over the game while the panel is open. */
    public final void openPreview(DragConfig slot, boolean shellReady, SensitivityConfig config) {
        // The panel's arguments are not passed to the view; if the window cannot be added,
        // previewOverlay keeps its earlier value.
        PreviewOverlayView view = new PreviewOverlayView(this.context);
        if (tryAddView(view, createLayoutParams(this.metrics.layoutMode, this.metrics.gravity, true))) {
            this.previewOverlay = view;
        }
    }
}
