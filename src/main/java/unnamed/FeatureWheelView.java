/*
 * Drives a floating menu panel: one frame stacks its layer views (title, FPS gauge, shortcut key
 * grid, category list, brightness and volume slider, toggle bar, toast), and a sensitivity editor
 * is built on first use and laid over them. applyTheme rebuilds every layer's paints from the
 * shared OverlayRenderer, and mapX and scaleDp turn design units into pixels for all drawing
 * anchors and hit tests. An integer state gates the flow: openMenu moves 0 to 1 (animated) or 2
 * (at once), and revealPanel moves 2 to 3. onTouchEvent feeds the editor only in state 2, handles
 * the menu only in state 0, and swallows touches otherwise. In state 0 a press picks a touch zone
 * on ACTION_DOWN and acts on ACTION_UP, where a tapped slot's code starts a controller feature, or
 * in edit mode clears the slot; slot changes are persisted as a comma list.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import com.selderel.optimize.R;

import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every layer view is given this panel in its constructor, and the state field gates touch input:
 * 0 is the interactive menu, 1 and 3 are set when an open or reveal animation starts, and 2 means
 * the sensitivity editor is on top.
 */
public final class FeatureWheelView extends FadeView {
    /**
     * Shared renderer supplying the context, fonts, colours and the strokeWidth factor that every
     * design-unit conversion multiplies by.
     */
    public final OverlayRenderer theme;
    public final FloatingBallController controller;
    /**
     * Sensitivity config handed to the editor built in openMenu; its global flag also seeds
     * darkMode.
     */
    public final SensitivityConfig config;
    /**
     * Feature code per slot, -1 for an empty slot; the array comes from the caller and is written
     * in place by setSlot, which then saves it.
     */
    public final int[] slots;
    public final TitleView wheelTopView;
    public final FpsGaugeView wheelView;
    public final KeyGridView shortcutView;
    public final CategoryGridView listView;
    public final FrameLayout contentLayer;
    public final BrightnessVolumeSlider sliderView;
    public final AppsToggleView toggleView;
    /**
     * Built on the first openMenu call and added straight to this view rather than to
     * contentLayer, so the fade, scale and blur that applyDepthEffect puts on contentLayer never
     * reach it.
     */
    public SensitivityPreviewView sensitivityView;
    public final ToastView clockView;
    /**
     * Task of kind 16 that setEditMode posts for the next animation frame.
     */
    public final TaskDispatcher frameCallback;
    public final boolean[] slotFlags = new boolean[2];
    /**
     * Fixed at 12 in the constructor; indexOfSlot reads this many entries of slots, so the array
     * needs at least 12 or the scan throws.
     */
    public final int slotCount;
    /**
     * The running open or reveal animator; animate cancels it before starting another, so at most
     * one runs at a time.
     */
    public ValueAnimator animator;
    public int state = 0;
    /**
     * Mirrors the sensitivity config's global flag: copied at construction and again when the
     * editor saves, after which the key grid is redrawn.
     */
    public boolean darkMode;
    /**
     * Cleared together with the inherited lastFrameTime whenever edit mode flips.
     */
    public long frameTime;
    /**
     * Copied from visibleSince on each fade step; while it is negative, ACTION_DOWN skips the
     * category list, so list items cannot be pressed.
     */
    public long lastTapTime = -1L;
    /**
     * Cleared when the heat feature is switched off; the key grid is redrawn right after.
     */
    public boolean heatOn;
    /**
     * Follows the timer toggle run from slot code 21.
     */
    public boolean timerOn;
    /**
     * Whether slot taps edit instead of launch; changed only through setEditMode, which keeps the
     * inherited shown flag equal to it.
     */
    public boolean editing;
    public boolean ready;
    public boolean locked;
    public boolean muted;
    public boolean pending;
    public boolean active;
    public boolean busy;
    /**
     * One of the ZONE_ constants, chosen on ACTION_DOWN and read on MOVE and UP; it returns to
     * ZONE_NONE on every UP and CANCEL.
     */
    public int touchZone = 0;
    /**
     * Key index (ZONE_KEYS) or list item index (ZONE_LIST) under the finger at ACTION_DOWN; UP
     * acts only when the same index is under the finger again, so sliding off cancels the tap.
     */
    public int pressedIndex = -1;
    public int pendingSlot = -1;
    public String titleText;
    /**
     * Copied from the inherited fraction each fade step; times 240 it is the downward slide, in
     * design units, of the hit polygon's lower edge and of the slider strip, and below 0.5 it
     * allows slider presses.
     */
    public float openProgress;
    public int slotSizeMin = 64, slotSizeMax = 72;
    public int minHeightPx, maxHeightPx;
    /**
     * Set on ACTION_DOWN in state 2 when the press starts outside the editor's shape and off the
     * close bounds; while set, the rest of that gesture is kept from the editor.
     */
    public boolean pressArmed;
    /** The latest FPS sample shown by the gauge; -1 while none. */
    public int currentFps = -1;
    /** States the controller sets before the panel shows (feature toggles and the refresh rate). */
    public boolean sensorEnabled, batterySaverEnabled, bubbleShown, refreshRateLocked, crosshairEnabled, soundActive;
    public String refreshRateLabel;
    public final HeaderView header = new HeaderView(getContext());

    /**
     * Milliseconds for the animator started by openMenu and by revealPanel respectively.
     */
    static final int DURATION_OPEN = 950, DURATION_CLOSE = 900;
    /**
     * Touch zones for the state-0 menu; touchZone holds exactly one of these or of the next three.
     */
    static final int ZONE_NONE = 0, ZONE_KEYS = 1, ZONE_LIST = 2, ZONE_BRIGHTNESS = 3, ZONE_VOLUME = 4;
    /**
     * Sheet zones: a press on the toggle's close bounds, on its centre handle, or on nothing the
     * menu owns, which closes the panel only if the lift-off is also off target.
     */
    static final int ZONE_SHEET_OVERLAY = 5, ZONE_SHEET_HANDLE = 6, ZONE_SHEET_IDLE = 7;

    /**
     * Each PathInterpolator(x1, y1, x2, y2) is a cubic Bezier easing from (0,0) to (1,1); a first
     * control point with y above 1 makes these four pass the end value before settling, further as
     * y grows from 1.3 to 1.6.
     */
    public static final PathInterpolator easeOvershoot = new PathInterpolator(0.2f, 1.5f, 0.4f, 1.0f);
    public static final PathInterpolator easeOvershootDeep = new PathInterpolator(0.2f, 1.6f, 0.4f, 1.0f);
    public static final PathInterpolator easeOvershootSoft = new PathInterpolator(0.2f, 1.3f, 0.4f, 1.0f);
    public static final PathInterpolator easeOvershootMid = new PathInterpolator(0.2f, 1.4f, 0.4f, 1.0f);

    /**
     * Ease-in and ease-out curves built on the common 0.42 and 0.58 control values.
     */
    public static final PathInterpolator easeIn = new PathInterpolator(0.42f, 0f, 1f, 1f);
    public static final PathInterpolator easeOut = new PathInterpolator(0f, 0f, 0.58f, 1f);
    public static final PathInterpolator defaultEase = Interpolators.DEFAULT;
    /**
     * Mild overshoot with y1 at 1.15; the two curves after it reach the end value without passing
     * it.
     */
    public static final PathInterpolator easeBounce = new PathInterpolator(0.3f, 1.15f, 0.5f, 1.0f);
    public static final PathInterpolator easeInOutStandard = new PathInterpolator(0.5f, 0f, 0.3f, 1.0f);
    public static final PathInterpolator easeSnap = new PathInterpolator(0.2f, 0.9f, 0.3f, 1.0f);

    /**
     * Design-unit x of the 16 vertices of the hit polygon in isInsidePolygon, which adds 60 to
     * each. The first eight run left to right along the top edge, and the last eight mirror them
     * back right to left along the bottom, closing the shape.
     */
    public static final float[] ringAngleOffsets = {
            0f, 30f, 430f, 476f, 684f, 730f, 1130f, 1160f,
            1160f, 1130f, 730f, 684f, 476f, 430f, 30f, 0f
    };
    /**
     * Design-unit y of the top edge for vertices 0 to 7, to which isInsidePolygon adds 10; the
     * ends sit lowest at 70 and the middle pair highest at 0.
     */
    public static final float[] sideOffsetsLeft = {
            70f, 44f, 12f, 0f, 0f, 12f, 44f, 70f
    };
    /**
     * Bottom-edge heights for vertices 8 to 15 used by isTouchOnTarget, where the whole edge is
     * pushed further down by openProgress * 240.
     */
    public static final float[] sideOffsetsMid = {
            180f, 210f, 244f, 256f, 256f, 244f, 210f, 180f
    };
    /**
     * Deeper bottom edge, used with no slide while the sensitivity editor is shown; a press
     * outside this shape arms a close of the editor.
     */
    public static final float[] sideOffsetsRight = {
            340f, 370f, 404f, 420f, 420f, 404f, 370f, 340f
    };

    /**
     * Builds each layer once and stacks them in contentLayer in add order, so later layers draw
     * over earlier ones and the toast layer is on top of all.
     */
    public FeatureWheelView(OverlayRenderer t, int[] s, SensitivityConfig cfg, FloatingBallController c) {
        super(t.context);
        // Kind 16 matches the dispatcher posted from setEditMode.
        frameCallback = new TaskDispatcher(this, 16);
        theme = t; controller = c; slots = s; config = cfg;
        // The inherited callback is pointed at the controller's panel-height sync.
        callback = c::syncPanelHeight;
        darkMode = cfg.global; slotCount = 12;
        // With clipping off, children may draw past their own bounds and past this view's padding.
        setClipChildren(false);
        setClipToPadding(false);
        wheelTopView = new TitleView(this);
        wheelView = new FpsGaugeView(this);
        shortcutView = new KeyGridView(this);
        listView = new CategoryGridView(this);
        sliderView = new BrightnessVolumeSlider(this);
        toggleView = new AppsToggleView(this);
        clockView = new ToastView(this.getContext(), t);
        contentLayer = new FrameLayout(t.context);
        contentLayer.setClipChildren(false);
        FrameLayout.LayoutParams fullContent = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayer.addView(wheelTopView, new FrameLayout.LayoutParams(fullContent));
        contentLayer.addView(wheelView, new FrameLayout.LayoutParams(fullContent));
        contentLayer.addView(shortcutView, new FrameLayout.LayoutParams(fullContent));
        contentLayer.addView(listView, new FrameLayout.LayoutParams(fullContent));
        contentLayer.addView(sliderView, new FrameLayout.LayoutParams(fullContent));
        contentLayer.addView(toggleView, new FrameLayout.LayoutParams(fullContent));
        contentLayer.addView(clockView, new FrameLayout.LayoutParams(fullContent));
        addView(contentLayer, new FrameLayout.LayoutParams(fullContent));
        // These four layers render through hardware layers.
        for (View layer : new View[]{wheelTopView, wheelView, shortcutView, sliderView}) layer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Has to come after the addView calls: adjustHeight reads each view's LayoutParams, which
        // exist only once the view has been added with params, and a null would throw.
        adjustHeight();
    }

    /**
     * Gives the FPS gauge and the key grid a fixed height of 222 design units rounded up; at
     * strokeWidth 2.5 that is ceil(555.0) = 555 px. Layout is requested only when the height
     * really changes, so the repeat call from applyTheme costs nothing when the scale is
     * unchanged.
     */
    public final void adjustHeight() {
        int targetSide = (int) Math.ceil(scaleDp(222f));
        for (View v : new View[]{wheelView, shortcutView}) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp.height != targetSide) { lp.height = targetSide; v.requestLayout(); }
        }
    }

    /**
     * Pushes the menu back as depth goes from 0 to 1: contentLayer rises by 8 strokeWidths,
     * shrinks to 98.5 percent and, on API level S and later, blurs by up to 4 strokeWidths. With
     * strokeWidth 3 and depth 1 that is a -24 px shift, scale 0.985 and a 12 px radius; at depth
     * 0.03 the radius is 0.36, under 0.5, so the render effect is removed instead of applying a
     * near-zero blur.
     */
    public final void applyDepthEffect(float alpha, float depth) {
        contentLayer.setAlpha(alpha);
        contentLayer.setTranslationY(theme.strokeWidth * -8f * depth);
        float scale = 1f - 0.015f * depth;
        contentLayer.setScaleX(scale);
        contentLayer.setScaleY(scale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            float radius = theme.strokeWidth * 4f * depth;
            contentLayer.setRenderEffect(radius < 0.5f ? null : RenderEffects.blur(MathUtil.blurRadius(radius), MathUtil.blurRadius(radius)));
        }
    }

    /**
     * Arrow direction and text go straight to the toast layer; in this class 2 is used for editor,
     * heat and accessibility messages and 1 or 4 for the timer turning on or off.
     */
    public final void showToast(int arrowDirection, String message) {
        clockView.showMessage(arrowDirection, message);
    }

    /**
     * Rebuilds text, glow and shadow paints for every layer from the current theme, so it has to
     * run again after the theme's fonts, colours or strokeWidth change; it ends by redrawing
     * everything. The editor, when already built, re-inits its own paints first.
     */
    public final void applyTheme() {
        if (sensitivityView != null) sensitivityView.initPaints();
        // Pivot at design point (640, 288), the point applyDepthEffect's scaling shrinks toward.
        contentLayer.setPivotX(mapX(640f));
        contentLayer.setPivotY(scaleDp(288f));
        adjustHeight();
        TitleView w = wheelTopView;
        OverlayRenderer wt = w.theme;
        w.titlePaint = OverlayRenderer.createTextPaint(wt.oxaniumSemibold, 15f, 0.22f,
                wt.colorTextHigh, wt.strokeWidth);
        w.subtitlePaint = OverlayRenderer.createTextPaint(wt.fontRegular, 12f, 0.16f,
                wt.colorOverlayText2, wt.strokeWidth);
        w.valuePaint = OverlayRenderer.createTextPaint(wt.oxaniumBold, 17f, 0f,
                wt.colorTextHigh, wt.strokeWidth);
        // Only the blur mask filter is taken from the helper paint; the glow's colour is set on
        // its own line.
        Paint glow = OverlayRenderer.createBlurPaint(wt.colorAccent, wt.strokeWidth * 4f);
        w.glowPaint.setMaskFilter(glow.getMaskFilter());
        w.glowPaint.setColor(wt.colorAccent);
        // The title layer's last FPS is reset to -1 along with its paints.
        w.lastFps = -1.0f;
        FpsGaugeView g = wheelView;
        OverlayRenderer t = g.palette;
        FeatureWheelView o = g.host;
        g.labelPaint = OverlayRenderer.createTextPaint(t.fontRegular, 11f, 0.3f, t.colorOverlayText2, t.strokeWidth);
        g.valuePaint = OverlayRenderer.createTextPaint(t.oxaniumBold, 42f, 0f, t.colorWhite, t.strokeWidth);
        g.statusPaint = OverlayRenderer.createTextPaint(t.oxaniumMedium, 10f, 0.18f, t.colorOverlayMuted, t.strokeWidth);
        // The needle glow copies the value paint's typeface and size, then swaps in a blur of 18
        // strokeWidths and the accent colour at 60 percent.
        g.needlePaint.set(g.valuePaint);
        g.needlePaint.setMaskFilter(OverlayRenderer.createBlurPaint(0, 18f * t.strokeWidth).getMaskFilter());
        g.needlePaint.setColor(OverlayRenderer.withAlpha(t.colorAccent, 0.6f));
        g.trackPaint.setMaskFilter(OverlayRenderer.createBlurPaint(0, 6f * t.strokeWidth).getMaskFilter());
        g.arcPaint.setMaskFilter(OverlayRenderer.createBlurPaint(0, t.strokeWidth * 12f).getMaskFilter());
        g.pivotPaint.setMaskFilter(OverlayRenderer.createBlurPaint(0, t.strokeWidth * 4f).getMaskFilter());
        g.pivotPaint.setColor(t.colorWhite);
        // The gauge centre glow is a radial gradient around design point (640, 127) with radius
        // sqrt(2) * 45 strokeWidths, about 127 px at strokeWidth 2. Masking with 0xFFFFFF keeps
        // the accent's RGB but zeroes its alpha byte, so the glow fades to fully transparent at 70
        // percent of the radius, and CLAMP keeps it transparent beyond that.
        g.centerPaint.setShader(new RadialGradient(o.mapX(640f), o.scaleDp(127f), (float) (Math.sqrt(2.0) * (t.strokeWidth * 45f)), new int[]{t.colorAccent12, t.colorAccent12 & 0xFFFFFF}, new float[]{0.0f, 0.7f}, Shader.TileMode.CLAMP));
        // Drops the gauge's cached arc and FPS bitmaps and its last FPS text, which were produced
        // with the previous paints.
        g.arcBitmap = null;
        g.fpsBitmap = null;
        g.lastFpsText = null;
        g.invalidate();
        KeyGridView k = shortcutView;
        k.labelPaint = OverlayRenderer.createTextPaint(k.style.fontSemibold, 15f, 0f,
                k.style.colorOverlayLabel, k.style.strokeWidth);
        OverlayRenderer t2 = k.style;
        // One label string per catalog entry, resolved in catalog order from each entry's resource
        // id.
        String[] keyLabels = new String[LabelCatalog.LABELS.length];
        for (int i = 0; i < LabelCatalog.LABELS.length; i++) keyLabels[i] = t2.context.getString(LabelCatalog.LABELS[i].code);
        k.labels = keyLabels;
        // Label shown on keys without a feature.
        k.defaultLabel = t2.context.getString(R.string.ft_empty);
        Paint badge = k.shadowPaint;
        badge.setMaskFilter(OverlayRenderer.createBlurPaint(0, t2.strokeWidth * 10f).getMaskFilter());
        badge.setColor(t2.colorOverlayCoral70);
        k.invalidate();
        CategoryGridView m = listView;
        m.labelPaint = OverlayRenderer.createTextPaint(m.style.oxaniumSemibold, 13f, 0.3f, m.style.colorAccent,
                m.style.strokeWidth);
        m.countPaint = OverlayRenderer.createTextPaint(m.style.oxaniumSemibold, 13f, 0.2f, m.style.colorTextHigh,
                m.style.strokeWidth);
        Paint titlePaint = OverlayRenderer.createTextPaint(m.style.fontSemibold, 12f, 0f, m.style.colorOverlayCatalogLabel,
                m.style.strokeWidth);
        m.titlePaint = new TextPaint(titlePaint);
        OverlayRenderer t4 = m.style;
        // The same catalog strings as the key labels, resolved again into a separate array for the
        // list.
        String[] menuLabels = new String[LabelCatalog.LABELS.length];
        for (int i = 0; i < LabelCatalog.LABELS.length; i++) menuLabels[i] = t4.context.getString(LabelCatalog.LABELS[i].code);
        m.titles = menuLabels;
        m.invalidate();
        BrightnessVolumeSlider b = sliderView;
        b.textPaint = OverlayRenderer.createTextPaint(b.theme.oxaniumMedium, 14f, 0f,
                b.theme.colorOverlayText2, b.theme.strokeWidth);
        Paint bf = b.fillPaint;
        bf.setMaskFilter(OverlayRenderer.createBlurPaint(0, 10f * b.theme.strokeWidth).getMaskFilter());
        bf.setColor(b.theme.colorAccent70);
        Paint bs = b.accentPaint;
        bs.setMaskFilter(OverlayRenderer.createBlurPaint(0, b.theme.strokeWidth * 12f).getMaskFilter());
        bs.setColor(b.theme.colorAccent);
        b.invalidate();
        AppsToggleView t5 = toggleView;
        Paint tg = t5.fillPaint;
        // The toggle layer's glow radius and colour are read through its iconDrawer renderer.
        tg.setMaskFilter(OverlayRenderer.createBlurPaint(0, t5.iconDrawer.strokeWidth * 14f).getMaskFilter());
        tg.setColor(t5.iconDrawer.colorAccent50);
        t5.invalidate();
        ToastView toast = clockView;
        toast.textPaint = OverlayRenderer.createTextPaint(toast.metrics.fontSemibold, 15f, 0f,
                toast.metrics.colorTextHigh, toast.metrics.strokeWidth);
        toast.invalidate();
        invalidateAll();
    }

    /** The edit-mode list's fade step (TaskDispatcher kind 16): how far it is open, and since when it shows. */
    @Override
    public void updateFrame() {
        // Both values feed touch handling as well as drawing: openProgress moves the hit shapes
        // and lastTapTime gates list presses, so they change in the same step as the redraw.
        openProgress = fraction;
        lastTapTime = visibleSince;
        invalidateAll();
    }

    /**
     * Redraws each contentLayer child and then the editor, which sits outside contentLayer and so
     * needs its own call.
     */
    public final void invalidateAll() {
        for (int i = 0; i < contentLayer.getChildCount(); i++) contentLayer.getChildAt(i).invalidate();
        if (sensitivityView != null) sensitivityView.invalidate();
    }

    /**
     * Shows the sensitivity editor, only from state 0. A non-null initialState opens it at once in
     * state 2 with contentLayer hidden and fully pushed back; null resets it from the editor's own
     * saved state and animates in over 950 ms in state 1.
     */
    public final void openMenu(SensitivityConfig initialState) {
        if (state != 0) return;
        // The editor is built on first use and kept; later calls only reset it.
        if (sensitivityView == null) {
            // Anchor from the saved position of drag slot 2: x and y are divided by the theme's
            // layoutMode and gravity values per density unit, giving ratios. With layoutMode 2400
            // at density 3 the divisor is 800, so a computed x of 400 becomes 0.5; screenRatioY is
            // half the slot size over the same height divisor.
            DragConfig lastSlot = controller.settings.loadSlot(2);
            OverlayRenderer screen = controller.theme;
            float overlayWidth = screen.layoutMode;
            float density = screen.density;
            float heightRatio = screen.gravity / density;
            float centerRatioX = OverlayController2.computeX(screen, lastSlot) / (overlayWidth / density);
            float centerRatioY = OverlayController2.computeY(screen, lastSlot) / heightRatio;
            float screenRatioY = lastSlot.size / 2f / heightRatio;
            float[] anchor = new float[]{centerRatioX, centerRatioY, screenRatioY};
            // rightSide is whether the controller's adb connection is authorized.
            boolean rightSide = controller.touchHandler.adbConnection.isAuthorized();
            (sensitivityView = new SensitivityPreviewView(this, config, anchor, rightSide, new SettingsListener(this, 10))).initPaints();
            addView(sensitivityView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        SensitivityPreviewView target = sensitivityView;
        // The editor always works on a copy, of the caller's config or of its own initialState, so
        // edits stay uncommitted until save (target 6) copies them back, and discard (target 5)
        // can restore the original.
        SensitivityConfig resetConfig = (initialState != null) ? initialState.copy() : target.initialState.copy();
        target.state = resetConfig; target.isSaved = false;
        // Every animator snaps to the value matching the fresh state so nothing animates from the
        // last session: rows A and B follow global, C and D follow acceleration, alpha is 1 or
        // 0.35, slider position and width come from the zone's table entries, and enableAnim is
        // lit only for zone 3.
        target.zeroAnim.snapTo(0f);
        target.layoutDirty = false;
        target.hitTarget = 0;
        target.rowAnimA.snapTo(target.state.global ? 1f : 0f);
        target.rowAnimB.snapTo(target.state.global ? 1f : 0f);
        target.rowAnimC.snapTo(target.state.acceleration ? 1f : 0f);
        target.rowAnimD.snapTo(target.state.acceleration ? 1f : 0f);
        target.alphaAnim.snapTo(target.state.global ? 1f : 0.35f);
        target.sliderAnimX.snapTo(SensitivityPreviewView.targetOffsets[target.state.zone]);
        target.sliderAnimW.snapTo(SensitivityPreviewView.targetRanges[target.state.zone]);
        target.enableAnim.snapTo(target.state.zone == 3 ? 1f : 0f);
        // Only the option animator at the current zone ends at 1; zone 1 gives 0, 1, 0 and so on.
        for (int i = 0; i < target.optionAnims.length; i++) {
            target.optionAnims[i].snapTo(target.state.zone == i ? 1f : 0f);
        }
        sensitivityView.setVisibility(View.VISIBLE);
        controller.syncPanelHeight();
        // Direct open: depth 1 with alpha 0 puts contentLayer fully behind, and every editor fade
        // value is set to its end so the first frame is already final.
        if (initialState != null) {
            applyDepthEffect(0f, 1f);
            target.pathProgress = 1f;
            target.colorScale = 1f;
            target.backgroundAlpha = 1f;
            target.panelAlpha = 1f;
            target.contentAlpha = 1f;
            target.slideOffset = 0f;
            target.invalidate();
            state = 2;
            contentLayer.setVisibility(View.INVISIBLE);
        } else {
            // Animated open: step task kind 0 drives the frames and HideViewRunnable kind 0 is
            // passed as the end action.
            state = 1;
            animate(DURATION_OPEN, new AnimationTask(this, 0), new HideViewRunnable(this, 0));
        }
    }

    /**
     * Starts closing the editor and bringing the menu back; ignored outside state 2 or before the
     * editor exists, so repeated close taps start one animation only. contentLayer is made visible
     * first so the reveal has something to show.
     */
    public final void revealPanel() {
        if (state != 2 || sensitivityView == null) return;
        state = 3;
        contentLayer.setVisibility(View.VISIBLE);
        animate(DURATION_CLOSE, new AnimationTask(this, 1), new HideViewRunnable(this, 1));
    }

    /**
     * Design units to pixels: x also gets cutoutPadding added while y does not, so with
     * strokeWidth 2 and padding 40, mapX(640) is 1320 and scaleDp(288) is 576. toScreenX and
     * toScreenY are plain aliases.
     */
    public final float mapX(float x) { return x * theme.strokeWidth + theme.cutoutPadding; }
    public final float scaleDp(float px) { return px * theme.strokeWidth; }
    public final float toScreenX(float x) { return mapX(x); }
    public final float toScreenY(float y) { return scaleDp(y); }

    /**
     * True when (x, y) is on something the menu owns: inside the polygon whose mid bottom edge is
     * slid down by openProgress * 240, on the toggle's close or centre bounds, or, while
     * openProgress is below 0.5, on a slider strip. onTouchEvent uses it to decide whether a press
     * and its lift-off both fall outside, which closes the panel.
     */
    public final boolean isTouchOnTarget(float x, float y) {
        float dx = x, dy = y;
        float slide = openProgress * 240f;
        if (isInsidePolygon(dx, dy, sideOffsetsMid, slide)
                || toggleView.isInCloseBounds(dx, dy) || toggleView.isInCenterBounds(dx, dy)) return true;
        if (openProgress < 0.5f) {
            BrightnessVolumeSlider b = sliderView;
            FeatureWheelView o = b.panel;
            float slideInner = o.openProgress * 240f;
            // The strip spans 278 to 312 design units plus the same slide; at openProgress 0.25
            // the slide is 60, giving 338 to 372. Within it, x must fall in 92..534 or 746..1188,
            // and the edges count as inside.
            float top = o.scaleDp(slideInner + 278f);
            float bottom = o.scaleDp(b.panel.openProgress * 240f + 278f + 34f);
            if (!(dy < top) && !(dy > bottom)) {
                if ((dx >= o.mapX(92f) && dx <= o.mapX(534f))
                        || (dx >= o.mapX(746f) && dx <= o.mapX(1188f))) return true;
            }
        }
        return false;
    }

    /**
     * Switches edit mode; a call with the current mode does nothing. It stamps the key grid's add
     * and remove start times for filled keys (or -1 when leaving), restarts the toggle layer's
     * animation, syncs panel height only when entering, and posts the frame task for the next
     * animation frame with both frame clocks zeroed.
     */
    public final void setEditMode(boolean isEditMode) {
        if (editing == isEditMode) return;
        editing = shown = isEditMode;
        long now = SystemClock.uptimeMillis();
        int i = 0;
        while (i < shortcutView.keyboard.slotCount) {
            // A key counts as filled when its code is 0 or more; empty keys hold -1 and get no
            // start time.
            boolean hasContent = shortcutView.keyboard.slots[i] >= 0;
            shortcutView.removeStartTimes[i] = isEditMode && hasContent ? now : -1L;
            shortcutView.addStartTimes[i] = isEditMode && hasContent ? now : -1L;
            i++;
        }
        shortcutView.invalidate();
        AppsToggleView target = toggleView;
        // The toggle direction is read from the toggle scaler's editing flag at this moment;
        // toggleStartTime is stamped only when that flag is false.
        boolean wasInEditMode = target.scaler.editing;
        target.toggled = !wasInEditMode;
        target.startTime = now;
        if (!wasInEditMode) { target.toggleStartTime = now; }
        target.invalidate();
        if (isEditMode) controller.syncPanelHeight();
        frameTime = lastFrameTime = 0L;
        postOnAnimation(frameCallback);
    }

    /**
     * Stores code in slot pos (-1 clears it), restarts the animations of that key and of the
     * affected list items, then persists all slots; pos has to be a valid index.
     */
    public final void setSlot(int pos, int code) {
        int before = slots[pos];
        slots[pos] = code;
        long now = SystemClock.uptimeMillis();
        KeyGridView target = shortcutView;
        target.pressTimes[pos] = now;
        // Checked after the write: a filled key in edit mode gets add and remove start times,
        // while an emptied key starts its rotate animation instead.
        boolean hasContent = target.keyboard.slots[pos] >= 0;
        target.removeStartTimes[pos] = target.keyboard.editing && hasContent ? now : -1L;
        target.addStartTimes[pos] = target.keyboard.editing && hasContent ? now : -1L;
        if (!hasContent) target.rotateStartTimes[pos] = now;
        target.invalidate();
        CategoryGridView r = listView;
        // Both the old and the new code update their list entry, each only when inside the list's
        // item range, so -1 is skipped. The flag stored is true when no slot holds that code any
        // more, per the list owner's indexOfSlot; clearing the only slot holding 5 sets
        // checkedStates[5] to true.
        if (before >= 0 && before < r.itemCount) { r.checkedStates[before] = r.owner.indexOfSlot(before) < 0; r.animStartTimes[before] = now; }
        if (code >= 0 && code < r.itemCount) { r.checkedStates[code] = r.owner.indexOfSlot(code) < 0; r.animStartTimes[code] = now; }
        MultiRoleHolder holder = controller.settings;
        // Slots are saved under "slots" as a comma list, so 2, -1, 0 becomes "2,-1,0"; apply()
        // writes asynchronously, so the in-memory array is the current value.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < slots.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(slots[i]);
        }
        ((SharedPreferences) holder.target).edit().putString("slots", sb.toString()).apply();
        invalidateAll();
    }

    /**
     * First slot index holding code, or -1; passing -1 finds the first empty slot, which list taps
     * use to place a new item.
     */
    public final int indexOfSlot(int code) {
        for (int i = 0; i < slotCount; i++) if (slots[i] == code) return i;
        return -1;
    }

    /**
     * Even-odd ray test against a 16-vertex polygon: the top edge from ringAngleOffsets and
     * sideOffsetsLeft, the bottom edge from the given heights pushed down by slide. Vertex 0 lies
     * at mapX(60), scaleDp(80); vertex 8, with the mid heights and no slide, at mapX(1220),
     * scaleDp(190).
     */
    public final boolean isInsidePolygon(float x, float y, float[] heights, float slide) {
        boolean inside = false;
        // j trails i and starts at the last vertex, so the first edge tested runs from 15 to 0 and
        // closes the polygon.
        int j = 15;
        for (int i = 0; i < 16; i++) {
            float xi = mapX(ringAngleOffsets[i] + 60f);
            float yi = scaleDp(((i < 8) ? sideOffsetsLeft[i] : heights[i - 8] + slide) + 10f);
            float xj = mapX(ringAngleOffsets[j] + 60f);
            float yj = scaleDp(((j < 8) ? sideOffsetsLeft[j] : heights[j - 8] + slide) + 10f);
            boolean aboveNow = yi > y;
            boolean abovePrev = yj > y;
            // Only edges crossing the horizontal line through y count; an edge with yi equal to yj
            // never does, so the division below cannot be by zero. Each crossing to the right of x
            // flips the result.
            if (aboveNow != abovePrev) {
                if (x < (y - yi) * (xj - xi) / (yj - yi) + xi) inside = !inside;
            }
            j = i;
        }
        return inside;
    }

    /**
     * Runs a linear animator from 0 to duration, so each animated value equals the elapsed
     * milliseconds; the step task gets updates through a kind-17 update listener, and the end
     * listener is given the duration, the task and the action.
     */
    public final void animate(long duration, AnimationTask listener, Runnable action) {
        // ValueAnimator.cancel reports cancel and end to the old animator's listeners before the
        // new one starts.
        if (animator != null) animator.cancel();
        animator = (ValueAnimator) ValueAnimator.ofFloat(0f, (float) duration).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new AnimatorUpdateListener2(listener, 17));
        animator.addListener(new AnimationEndListener(duration, listener, action));
        animator.start();
    }

    /**
     * Routes input by state: in state 2 with the editor built it drives the editor, in any other
     * non-zero state it consumes everything, and in state 0 it runs the menu zones. Every path
     * returns true, so no touch reaches views below.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (state == 2 && sensitivityView != null) {
            float px = event.getX(), py = event.getY();
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A press is armed for closing only when it starts outside the editor's shape and
                // off the close bounds.
                pressArmed = !isInsidePolygon(px, py, sideOffsetsRight, 0f) && !toggleView.isInCloseBounds(px, py);
            }
            if (pressArmed) {
                if (action == MotionEvent.ACTION_UP) {
                    pressArmed = false;
                    // The close fires on lift-off only while the finger is still outside the
                    // shape; every event of an armed gesture is consumed and never reaches the
                    // editor.
                    if (!isInsidePolygon(px, py, sideOffsetsRight, 0f)) { revealPanel(); return true; }
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    pressArmed = false;
                    return true;
                }
                return true;
            }
            SensitivityPreviewView panel = sensitivityView;
            // After a save the editor sets layoutDirty and posts a task 650 ms later; until then
            // all input is dropped.
            if (panel.layoutDirty) return true;
            if (!panel.compact && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                int target = panel.hitTestTarget(event.getX(), event.getY());
                // Without shell access only the closing targets respond
                if (target != 14 && target != 1 && target != 15) {
                    panel.host.showToast(2, panel.theme.context.getString(R.string.tp_sensi_need_shell_toast));
                    return true;
                }
            }
            // Targets 9 and 12 are drag tracks: 9 passes true and 12 false to setValueFromX, the
            // same flags cases 7-8 and 10-11 pass to setValue for the y and x values, on DOWN and
            // on every MOVE.
            float tx = event.getX(), ty = event.getY();
            int panelAction = event.getActionMasked();
            if (panelAction == MotionEvent.ACTION_DOWN) {
                panel.hitTarget = panel.hitTestTarget(tx, ty);
                // Target 4 is a row of options; the option index under the finger is remembered so
                // the release can compare it.
                panel.pressedTarget = panel.hitTarget == 4 ? panel.indexAt(tx) : -1;
                int down = panel.hitTarget;
                if (down == 9) panel.setValueFromX(tx, true);
                else if (down == 12) panel.setValueFromX(tx, false);
                panel.invalidate();
                return true;
            }
            if (panelAction == MotionEvent.ACTION_MOVE) {
                int dragged = panel.hitTarget;
                if (dragged == 9) panel.setValueFromX(tx, true);
                else if (dragged == 12) panel.setValueFromX(tx, false);
                return true;
            }
            if (panelAction == MotionEvent.ACTION_CANCEL) {
                panel.hitTarget = 0;
                panel.invalidate();
                return true;
            }
            if (panelAction != MotionEvent.ACTION_UP) return true;
            int hit = panel.hitTarget;
            panel.hitTarget = 0;
            panel.invalidate();
            // A tap counts only when it ends on the target where it began; drags, presses on
            // nothing and releases elsewhere only clear the highlight.
            if (hit == 9 || hit == 12 || hit == 0 || panel.hitTestTarget(tx, ty) != hit) return true;
            switch (hit) {
                // 1 and 14 close without committing: the edited copy stays in the editor until the
                // next openMenu resets it.
                case 1:
                case 14:
                    ((FeatureWheelView) panel.listener.owner).revealPanel();
                    return true;
                // Flips global; the rows ease over 300 and 250 ms, and alpha goes to 1 when turned
                // on or 0.35 when turned off.
                case 2: {
                    SensitivityConfig cfg = panel.state;
                    boolean wasOn = cfg.global;
                    cfg.global = !wasOn;
                    panel.rowAnimA.animateTo(!wasOn ? 1f : 0f, 300L, SensitivityPreviewView.easeOutInterpolator);
                    panel.rowAnimB.animateTo(!wasOn ? 1f : 0f, 250L, Interpolators.SMOOTH);
                    panel.alphaAnim.animateTo(wasOn ? 0.35f : 1f, 300L, Interpolators.SMOOTH);
                    return true;
                }
                // Flips acceleration with the same row timings, leaving alpha alone.
                case 3: {
                    SensitivityConfig cfg = panel.state;
                    boolean wasOn = cfg.acceleration;
                    cfg.acceleration = !wasOn;
                    panel.rowAnimC.animateTo(!wasOn ? 1f : 0f, 300L, SensitivityPreviewView.easeOutInterpolator);
                    panel.rowAnimD.animateTo(!wasOn ? 1f : 0f, 250L, Interpolators.SMOOTH);
                    return true;
                }
                // Selects an option only when released over the same option index it was pressed
                // on.
                case 4:
                    if (panel.pressedTarget >= 0) {
                        int option = panel.indexAt(tx);
                        int pressed = panel.pressedTarget;
                        if (option == pressed) {
                            panel.setSelection(pressed);
                            return true;
                        }
                    }
                    return true;
                // Discard restores a copy of the last saved state before closing.
                case 5:
                    panel.state = panel.initialState.copy();
                    ((FeatureWheelView) panel.listener.owner).revealPanel();
                    return true;
                // Save is accepted once per opening, since isSaved is reset only by openMenu. The
                // saved copy becomes the new initialState, is persisted, pushed into the touch
                // handler's script and applied to the overlay of drag slot 2 when one exists;
                // layoutDirty then blocks input until the 650 ms task.
                case 6: {
                    if (panel.isSaved) return true;
                    panel.isSaved = true;
                    panel.zeroAnim.animateTo(1f, 250L, Interpolators.SMOOTH);
                    SensitivityConfig saved = panel.state.copy();
                    panel.initialState = saved;
                    FeatureWheelView owner = (FeatureWheelView) panel.listener.owner;
                    owner.darkMode = saved.global;
                    owner.shortcutView.invalidate();
                    FloatingBallController ctl = owner.controller;
                    MultiRoleHolder settings = ctl.settings;
                    settings.saveSensitivity(saved);
                    ctl.touchHandler.config = saved;
                    ctl.touchHandler.pushScript();
                    DragConfig slot = settings.loadSlot(2);
                    OverlayController2 overlay = ctl.slotOverlays[slot.slot];
                    if (overlay != null) {
                        overlay.updateSettings(ctl.resolveSlot(slot));
                    }
                    panel.postDelayed(new SensitivityTask(panel, 1), 650L);
                    panel.layoutDirty = true;
                    return true;
                }
                // Steps the y value down 0.05, clamping to maxValue first: y 1.30 with max 1.0
                // becomes 0.95, while y 0.60 becomes 0.55. Any further range check is setValue's.
                case 7: {
                    SensitivityConfig cfg = panel.state;
                    panel.setValue(Math.min(cfg.yValues[cfg.zone], panel.maxValue) - 0.05f, true);
                    return true;
                }
                // Steps y up 0.05, with no clamp at this point.
                case 8: {
                    SensitivityConfig cfg = panel.state;
                    panel.setValue(cfg.yValues[cfg.zone] + 0.05f, true);
                    return true;
                }
                // Same as 7 and 8 for the x values, passing false.
                case 10: {
                    SensitivityConfig cfg = panel.state;
                    panel.setValue(Math.min(cfg.xValues[cfg.zone], panel.maxValue) - 0.05f, false);
                    return true;
                }
                case 11: {
                    SensitivityConfig cfg = panel.state;
                    panel.setValue(cfg.xValues[cfg.zone] + 0.05f, false);
                    return true;
                }
                // Selects option 3, then opens a live preview with a copy of the unsaved edit,
                // only if no preview is open, the controller is not released and it is in the
                // foreground.
                case 13: {
                    panel.setSelection(3);
                    FeatureWheelView owner = (FeatureWheelView) panel.listener.owner;
                    FloatingBallController ctl = owner.controller;
                    SensitivityConfig preview = owner.sensitivityView.state.copy();
                    if (ctl.previewOverlay == null && !ctl.released && ctl.foreground) {
                        ctl.openPreview(ctl.settings.loadSlot(2), ctl.touchHandler.adbConnection.isAuthorized(), preview);
                    }
                    return true;
                }
                // Closes the editor and starts sliding the whole panel out, with controller task
                // 14 as the follow-up.
                case 15: {
                    FeatureWheelView owner = (FeatureWheelView) panel.listener.owner;
                    owner.revealPanel();
                    FloatingBallController ctl = owner.controller;
                    ctl.animatePanelOut(new ControllerTask(ctl, 14), false);
                    return true;
                }
                default:
                    return true;
            }
        }
        // States 1 and 3, and 2 without an editor, swallow every event.
        if (state != 0) return true;
        float ax = event.getX(), ay = event.getY();
        switch (event.getActionMasked()) {
            // Zone priority on press: close bounds, centre handle, the two slider strips (only
            // while openProgress is below 0.5), keys, list items (only once lastTapTime is set),
            // then idle when off every target. A press on the menu that matches none of these
            // keeps ZONE_NONE.
            case MotionEvent.ACTION_DOWN:
                touchZone = ZONE_NONE;
                pressedIndex = -1;
                // The toggle hides while its close bounds are held and is restored on UP or
                // CANCEL.
                if (toggleView.isInCloseBounds(ax, ay)) { touchZone = ZONE_SHEET_OVERLAY; toggleView.setHidden(true); return true; }
                if (toggleView.isInCenterBounds(ax, ay)) { touchZone = ZONE_SHEET_HANDLE; return true; }
                // Slider presses apply the value at once, so a tap without moving still changes
                // it; the two hitTest calls differ only in their third argument.
                if (openProgress < 0.5f && sliderView.hitTest(ax, ay, 160f)) { touchZone = ZONE_BRIGHTNESS; sliderView.applyBrightness(ax); return true; }
                if (openProgress < 0.5f && sliderView.hitTest(ax, ay, 820f)) { touchZone = ZONE_VOLUME; sliderView.applyVolume(ax); return true; }
                pressedIndex = shortcutView.hitTestKey(ax, ay);
                if (pressedIndex >= 0) { touchZone = ZONE_KEYS; return true; }
                if (lastTapTime >= 0L) {
                    pressedIndex = listView.indexAt(ax, ay);
                    if (pressedIndex >= 0) { touchZone = ZONE_LIST; return true; }
                }
                if (!isTouchOnTarget(ax, ay)) touchZone = ZONE_SHEET_IDLE;
                break;
            // Only the slider zones follow the finger; every other zone waits for UP.
            case MotionEvent.ACTION_MOVE:
                if (touchZone == ZONE_BRIGHTNESS) { sliderView.applyBrightness(ax); return true; }
                if (touchZone == ZONE_VOLUME) { sliderView.applyVolume(ax); return true; }
                break;
            case MotionEvent.ACTION_UP:
                // The close fires only when the lift-off is still on the close bounds.
                if (touchZone == ZONE_SHEET_OVERLAY) {
                    toggleView.setHidden(false);
                    if (toggleView.isInCloseBounds(ax, ay)) controller.animatePanelOut(null, false);
                } else if (touchZone == ZONE_SHEET_HANDLE) {
                    if (toggleView.isInCenterBounds(ax, ay)) setEditMode(!editing);
                } else if (touchZone == ZONE_KEYS) {
                    // Same key on release; the vibration pattern waits 0 ms and buzzes for 8 ms.
                    int hit = shortcutView.hitTestKey(ax, ay);
                    if (hit == pressedIndex) {
                        int app = slots[pressedIndex];
                        IndexChecks.vibrate(this.getContext(), new long[]{0L, 8L});
                        // Outside edit mode the slot's code selects a feature; an empty slot (-1)
                        // switches into edit mode instead.
                        if (!editing) {
                            // Run the feature stored in the tapped slot
                            if (app < 0) {
                                setEditMode(true);
                            } else if (app == 2) {
                                // Code 2 opens the sensitivity editor with its animation.
                                openMenu(null);
                            } else if (app == 0) {
                                // Code 0 opens the quick panel. Here, as for codes 9, 1 and 20,
                                // the menu is removed before the add is tried, so a failed add
                                // reaches onOverlayFailed with the menu already gone; codes 3, 5,
                                // 14 and 17 remove it only after a successful add.
                                FloatingBallController ctl = controller;
                                if (ctl.quickPanel == null && !ctl.released && ctl.foreground) {
                                    if (ctl.panel != null) {
                                        // Menu dismissal repeated across branches: drop the
                                        // pending delayed show, remove the view, clear the
                                        // reference and the animating flag, and report the menu
                                        // hidden.
                                        ctl.handler.removeCallbacks(ctl.delayedShowRunnable);
                                        ctl.removeView(ctl.panel);
                                        ctl.panel = null;
                                        ctl.panelAnimating = false;
                                        ctl.setMenuShown(false);
                                    }
                                    int quickIndex = ctl.settings.getMacroOpacity();
                                    QuickPanel quick = new QuickPanel(ctl.theme, ctl.settings.loadMacros(), quickIndex,
                                            ctl.touchHandler.adbConnection.isAuthorized(), new PanelCallback(ctl));
                                    OverlayRenderer screen = ctl.theme;
                                    if (!ctl.tryAddOverlay(quick, ctl.createLayoutParams(screen.layoutMode, screen.gravity, true))) {
                                        ctl.onOverlayFailed();
                                    } else {
                                        // On success the strip indicator is suspended and
                                        // refreshed, unless it is absent or already suspended.
                                        ctl.quickPanel = quick;
                                        OverlayPopupManager indicator = ctl.stripView;
                                        if (indicator != null && !indicator.suspended) {
                                            indicator.suspended = true;
                                            indicator.refresh();
                                        }
                                    }
                                }
                            } else if (app == 12) {
                                // Codes 12 and 22 toggle controller slots 0 and 1.
                                controller.toggleSlot(0);
                            } else if (app == 22) {
                                controller.toggleSlot(1);
                            } else if (app == 9) {
                                // Code 9 opens the refresh rate picker.
                                FloatingBallController ctl = controller;
                                if (ctl.helpView == null && !ctl.released && ctl.foreground) {
                                    if (ctl.panel != null) {
                                        ctl.handler.removeCallbacks(ctl.delayedShowRunnable);
                                        ctl.removeView(ctl.panel);
                                        ctl.panel = null;
                                        ctl.panelAnimating = false;
                                        ctl.setMenuShown(false);
                                    }
                                    OverlayRenderer screen = ctl.theme;
                                    Context appContext = ctl.context;
                                    DisplayManager displayManager = (DisplayManager) appContext.getSystemService("display");
                                    Display display = null;
                                    if (displayManager != null) {
                                        // Display id 0 is the default display.
                                        display = displayManager.getDisplay(0);
                                    }
                                    int[] rates;
                                    if (display == null) {
                                        rates = new int[0];
                                    } else {
                                        Display.Mode mode = display.getMode();
                                        TreeSet<Integer> set = new TreeSet<>();
                                        for (Display.Mode candidate : display.getSupportedModes()) {
                                            // Only modes at the current physical resolution count;
                                            // rates are rounded and deduplicated by the ascending
                                            // TreeSet, so modes at 59.94, 60, 90 and 120 Hz give
                                            // 60, 90 and 120.
                                            if (candidate.getPhysicalWidth() == mode.getPhysicalWidth()
                                                    && candidate.getPhysicalHeight() == mode.getPhysicalHeight()) {
                                                set.add(Math.round(candidate.getRefreshRate()));
                                            }
                                        }
                                        // Highest rate first
                                        int size = set.size();
                                        // Filling from the end reverses that order, so the example
                                        // becomes 120, 90, 60; with no display the list is empty.
                                        rates = new int[size];
                                        for (Integer rate : set) {
                                            size--;
                                            rates[size] = rate;
                                        }
                                    }
                                    // The current rate is the store's entry for this app's
                                    // package.
                                    int currentRate = RefreshRateStore.getForPackage(ctl.context, ctl.ownPackage).refreshRate;
                                    boolean rightSide = ctl.touchHandler.adbConnection.isAuthorized();
                                    ControllerHolder callback = new ControllerHolder(ctl);
                                    ResolutionPickerView ratePanel = new ResolutionPickerView(screen, rates, currentRate, rightSide, callback);
                                    OverlayRenderer bounds = ctl.theme;
                                    if (!ctl.tryAddOverlay(ratePanel, ctl.createLayoutParams(bounds.layoutMode, bounds.gravity, true))) {
                                        ctl.onOverlayFailed();
                                    } else {
                                        ctl.helpView = ratePanel;
                                    }
                                }
                            } else if (app == 1) {
                                // Code 1 opens the menu settings panel with the saved ball
                                // settings.
                                FloatingBallController ctl = controller;
                                if (ctl.menuSettingsView == null && !ctl.released && ctl.foreground) {
                                    if (ctl.panel != null) {
                                        ctl.handler.removeCallbacks(ctl.delayedShowRunnable);
                                        ctl.removeView(ctl.panel);
                                        ctl.panel = null;
                                        ctl.panelAnimating = false;
                                        ctl.setMenuShown(false);
                                    }
                                    MenuSettingsView preset = new MenuSettingsView(ctl.theme, ctl.settings.loadBallSettings(), new OverlayComponents(ctl, 1));
                                    OverlayRenderer screen = ctl.theme;
                                    if (!ctl.tryAddOverlay(preset, ctl.createLayoutParams(screen.layoutMode, screen.gravity, true))) {
                                        ctl.onOverlayFailed();
                                    } else {
                                        ctl.menuSettingsView = preset;
                                    }
                                }
                            } else if (app == 23) {
                                // Code 23 flips heat auto-adjust, saves it and hands the monitor a
                                // copy; turning it on from off also resets the monitor's count.
                                FloatingBallController ctl = controller;
                                if (ctl.popupView == null && !ctl.released && ctl.foreground) {
                                    SliderState heat = ctl.settings.loadHeatSettings();
                                    heat.autoAdjust ^= true;
                                    ctl.settings.saveHeatSettings(heat);
                                    ThermostatSession monitor = ctl.idleTracker;
                                    boolean wasEnabled = monitor.settings.autoAdjust;
                                    SliderState current = monitor.settings = heat.copy();
                                    if (!wasEnabled && current.autoAdjust) {
                                        monitor.count = 0;
                                    }
                                    monitor.refresh();
                                    // Turned off: the alert is cleared and, when the menu exists,
                                    // its heat flag drops and a toast shows. Turned on: the menu
                                    // is replaced by the heat panel.
                                    if (!heat.autoAdjust) {
                                        ctl.clearHeatAlert();
                                        FeatureWheelView menu = ctl.panel;
                                        if (menu != null) {
                                            menu.heatOn = false;
                                            menu.shortcutView.invalidate();
                                            ctl.panel.showToast(2, ctl.context.getString(R.string.hd_heat_alert_off));
                                        }
                                    } else {
                                        if (ctl.panel != null) {
                                            ctl.handler.removeCallbacks(ctl.delayedShowRunnable);
                                            ctl.removeView(ctl.panel);
                                            ctl.panel = null;
                                            ctl.panelAnimating = false;
                                            ctl.setMenuShown(false);
                                        }
                                        // registerReceiver with a null receiver returns the last
                                        // sticky battery broadcast without registering anything.
                                        Intent battery = ctl.context.getApplicationContext()
                                                .registerReceiver(null,
                                                        new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                                        int rawTemp;
                                        if (battery == null) {
                                            rawTemp = Integer.MIN_VALUE;
                                        } else {
                                            rawTemp = battery.getIntExtra("temperature", Integer.MIN_VALUE);
                                        }
                                        // Battery temperature is reported in tenths of a degree
                                        float temperature;
                                        // A missing reading becomes NaN and is passed as 0; a raw
                                        // 356 becomes 35.6.
                                        if (rawTemp == Integer.MIN_VALUE) {
                                            temperature = Float.NaN;
                                        } else {
                                            temperature = rawTemp / 10.0f;
                                        }
                                        ThermostatView heatPanel = new ThermostatView(ctl.theme, heat, Float.isNaN(temperature) ? 0.0f : temperature,
                                                AccessBridge.get(ctl.context).service() != null, new PanelCallback(ctl));
                                        OverlayRenderer screen = ctl.theme;
                                        if (!ctl.tryAddOverlay(heatPanel, ctl.createLayoutParams(screen.layoutMode, screen.gravity, true))) {
                                            ctl.onOverlayFailed();
                                        } else {
                                            // The monitor is told the popup is shown only once the
                                            // panel was added.
                                            ctl.popupView = heatPanel;
                                            ThermostatSession shownMonitor = ctl.idleTracker;
                                            shownMonitor.popupShown = true;
                                            shownMonitor.refresh();
                                        }
                                    }
                                }
                            } else if (app == 19) {
                                // Code 19 runs controller task 11 on the executor.
                                FloatingBallController ctl = controller;
                                ctl.executor.execute(new ControllerTask(ctl, 11));
                            } else if (app == 3) {
                                // Code 3 opens the resolution editor in a full-size (-1, -1)
                                // window with the saved profile, the applied sizes and the
                                // "set_rec" flag, true by default.
                                FloatingBallController ctl = controller;
                                if (ctl.resolutionEditor == null && !ctl.released) {
                                    OverlayRenderer screen = ctl.theme;
                                    DeviceResolution profile = DeviceResolution.load(ctl.context);
                                    int[] sizes = ResolutionHelper.getAppliedResolution(ctl.context);
                                    boolean recordEnabled = ResolutionHelper.getPrefs(ctl.context).getBoolean("set_rec", true);
                                    MultiRoleHolder callback = new MultiRoleHolder(ctl, 9);
                                    ResolutionEditorView recorder = new ResolutionEditorView(screen, profile, sizes, recordEnabled, callback);
                                    WindowManager.LayoutParams params = ctl.createLayoutParams(-1, -1, true);
                                    params.softInputMode = 50;
                                    boolean added;
                                    try {
                                        ctl.addOverlay(recorder, params);
                                        ctl.resolutionEditor = recorder;
                                        ctl.resolutionParams = params;
                                        added = true;
                                    } catch (RuntimeException e) {
                                        // A failed add leaves the menu open
                                        added = false;
                                    }
                                    // The menu is removed only after the editor was added; a
                                    // thrown add leaves the menu and the editor fields as they
                                    // were.
                                    if (added && ctl.panel != null) {
                                        ctl.handler.removeCallbacks(ctl.delayedShowRunnable);
                                        ctl.removeView(ctl.panel);
                                        ctl.panel = null;
                                        ctl.panelAnimating = false;
                                        ctl.setMenuShown(false);
                                    }
                                }
                            } else if (app == 15) {
                                // Code 15 needs the accessibility service; with it, ramPending
                                // blocks repeats, task 5 starts after the menu animates out, or at
                                // once when there is no menu or it is already animating, and task
                                // 6 runs on the executor.
                                FloatingBallController ctl = controller;
                                if (!ctl.ramPending && !ctl.released) {
                                    if (AccessBridge.get(ctl.context).service() == null) {
                                        FeatureWheelView menu = ctl.panel;
                                        if (menu != null) {
                                            menu.showToast(2, ctl.context.getString(R.string.hd_enable_access));
                                        }
                                    } else {
                                        ctl.ramPending = true;
                                        ctl.ramReady = false;
                                        ctl.ramProbe = null;
                                        ControllerTask start = new ControllerTask(ctl, 5);
                                        if (ctl.panel != null && !ctl.panelAnimating) {
                                            ctl.animatePanelOut(start, false);
                                        } else {
                                            start.run();
                                        }
                                        ctl.executor.execute(new ControllerTask(ctl, 6));
                                    }
                                }
                            } else if (app == 5) {
                                // Code 5 opens the stats config panel, and only when the edge bar
                                // exists.
                                FloatingBallController ctl = controller;
                                if (ctl.statsConfigPanel == null && !ctl.released) {
                                    FloatingBubbleController stats = ctl.edgeBar;
                                    if (stats != null) {
                                        MonitorOverlayView[] holder = new MonitorOverlayView[1];
                                        OverlayRenderer screen = ctl.theme;
                                        boolean compact = stats.enabled;
                                        // The panel gets a clone of the edge bar's flags, so its
                                        // edits do not touch the bar's own array.
                                        boolean[] shown = stats.slotFlags.clone();
                                        // The one-element holder lets the callback reach the
                                        // panel, which is created after it; holder[0] is filled
                                        // right after construction.
                                        PanelActions callback = new PanelActions(16, ctl, holder);
                                        MonitorOverlayView configPanel = new MonitorOverlayView(screen, compact, shown, callback);
                                        holder[0] = configPanel;
                                        boolean added;
                                        try {
                                            OverlayRenderer bounds = ctl.theme;
                                            ctl.addOverlay(configPanel, ctl.createLayoutParams(bounds.layoutMode, bounds.gravity, true));
                                            ctl.statsConfigPanel = configPanel;
                                            added = true;
                                        } catch (RuntimeException e) {
                                            added = false;
                                        }
                                        if (added && ctl.panel != null) {
                                            ctl.handler.removeCallbacks(ctl.delayedShowRunnable);
                                            ctl.removeView(ctl.panel);
                                            ctl.panel = null;
                                            ctl.panelAnimating = false;
                                            ctl.setMenuShown(false);
                                        }
                                    }
                                }
                            } else if (app == 4) {
                                // Code 4 takes a screen capture; shotPending blocks repeats and
                                // meterOverlay has to exist. Without the accessibility service it
                                // finishes at once with null.
                                FloatingBallController ctl = controller;
                                if (ctl.captureOverlay == null && !ctl.shotPending && !ctl.released && ctl.meterOverlay != null) {
                                    ctl.shotPending = true;
                                    if (ctl.panel != null) {
                                        ctl.handler.removeCallbacks(ctl.delayedShowRunnable);
                                        ctl.removeView(ctl.panel);
                                        ctl.panel = null;
                                        ctl.panelAnimating = false;
                                        ctl.setMenuShown(false);
                                    }
                                    if (AccessBridge.get(ctl.context).service() == null) {
                                        ctl.finishShot(null);
                                    } else {
                                        // Hide every overlay before the capture runs
                                        ctl.meterOverlay.setHidden(true);
                                        FloatingBubbleController stats = ctl.edgeBar;
                                        if (stats != null && !stats.hidden) {
                                            stats.hidden = true;
                                            stats.updateVisibility();
                                        }
                                        OverlayPopupManager indicator = ctl.stripView;
                                        if (indicator != null) {
                                            indicator.setHidden(true);
                                        }
                                        for (OverlayController2 overlay : ctl.slotOverlays) {
                                            if (overlay != null) {
                                                overlay.hidden = true;
                                                overlay.updateVisibility();
                                            }
                                        }
                                        // The capture task is posted 200 ms after the hides are
                                        // requested, not run in the same pass.
                                        ctl.handler.postDelayed(new ControllerTask(ctl, 4), 200L);
                                    }
                                }
                            } else if (app == 13) {
                                // Code 13: with the saver pref "on" set, task 8 runs on the
                                // executor; otherwise, with the accessibility service, task 9
                                // starts after the menu animates out (or at once) and task 10 runs
                                // on the executor; without it a toast asks for access.
                                // batterySaverPending blocks repeats on both working paths.
                                FloatingBallController ctl = controller;
                                if (!ctl.batterySaverPending && !ctl.released) {
                                    if (ctl.batterySaverToggle.prefs.getBoolean("on", false)) {
                                        ctl.batterySaverPending = true;
                                        ctl.executor.execute(new ControllerTask(ctl, 8));
                                    } else if (AccessBridge.get(ctl.batterySaverToggle.appContext).service() != null) {
                                        ctl.batterySaverPending = true;
                                        ctl.batterySaverReady = false;
                                        ctl.batterySaverResult = null;
                                        ControllerTask start = new ControllerTask(ctl, 9);
                                        if (ctl.panel != null && !ctl.panelAnimating) {
                                            ctl.animatePanelOut(start, false);
                                        } else {
                                            start.run();
                                        }
                                        ctl.executor.execute(new ControllerTask(ctl, 10));
                                    } else {
                                        FeatureWheelView menu = ctl.panel;
                                        if (menu != null) {
                                            menu.showToast(2, ctl.context.getString(R.string.hd_enable_access));
                                        }
                                    }
                                }
                            } else if (app == 21) {
                                // Code 21 flips the floating timer and saves the new value under
                                // "on"; starting resets the accumulated time and takes
                                // elapsedRealtime, which keeps counting through deep sleep. The
                                // menu's timer flag and toast follow the new value.
                                FloatingBallController ctl = controller;
                                if (ctl.tipBar != null && !ctl.released) {
                                    FloatingTimerOverlay timer = ctl.tipBar;
                                    boolean wasRunning = timer.restored;
                                    boolean nowRunning = !wasRunning;
                                    timer.restored = nowRunning;
                                    timer.prefs.edit().putBoolean("on", nowRunning).apply();
                                    if (!wasRunning) {
                                        timer.running = true;
                                        timer.accumulatedMillis = 0L;
                                        timer.startMillis = SystemClock.elapsedRealtime();
                                    }
                                    timer.updateOverlay();
                                    FeatureWheelView menu = ctl.panel;
                                    if (menu != null) {
                                        menu.timerOn = nowRunning;
                                        menu.shortcutView.invalidate();
                                        ctl.panel.showToast(!wasRunning ? 1 : 4,
                                                ctl.context.getString(!wasRunning ? R.string.hd_timer_on
                                                        : R.string.hd_timer_off));
                                    }
                                }
                            } else if (app == 14) {
                                // Code 14 opens the network check panel with the saved "scan" and
                                // "dns" prefs, then starts a probe once the panel was added.
                                FloatingBallController ctl = controller;
                                if (ctl.networkPanel == null && !ctl.released) {
                                    NetworkCheckView net = new NetworkCheckView(ctl.theme, ctl.sampler.prefs.getBoolean("scan", false),
                                            ctl.sampler.prefs.getInt("dns", 0), new ScreenListener(ctl));
                                    boolean added;
                                    try {
                                        OverlayRenderer screen = ctl.theme;
                                        ctl.addOverlay(net, ctl.createLayoutParams(screen.layoutMode, screen.gravity, true));
                                        added = true;
                                    } catch (RuntimeException e) {
                                        added = false;
                                    }
                                    if (added) {
                                        ctl.networkPanel = net;
                                        if (ctl.panel != null) {
                                            ctl.handler.removeCallbacks(ctl.delayedShowRunnable);
                                            ctl.removeView(ctl.panel);
                                            ctl.panel = null;
                                            ctl.panelAnimating = false;
                                            ctl.setMenuShown(false);
                                        }
                                        NetworkStatusMonitor probe = new NetworkStatusMonitor(ctl.context, ctl.ownPackage, new ScreenListener(ctl));
                                        ctl.backgroundWorker = probe;
                                        // The running flag keeps a second start from making
                                        // another thread; getLooper waits until the
                                        // HandlerThread's looper exists, so probeTask runs on that
                                        // thread.
                                        if (!probe.running) {
                                            probe.running = true;
                                            (probe.thread = new HandlerThread("net-probe")).start();
                                            Looper looper = probe.thread.getLooper();
                                            (probe.pollHandler = new Handler(looper)).post(probe.probeTask);
                                        }
                                    }
                                }
                            } else if (app == 6) {
                                // Code 6 drops foreground and starts this app's launch activity,
                                // when the package manager has one.
                                FloatingBallController ctl = controller;
                                ctl.setForeground(false);
                                Context appContext = ctl.context;
                                Intent launch = appContext.getPackageManager()
                                        .getLaunchIntentForPackage(appContext.getPackageName());
                                if (launch != null) {
                                    launch.addFlags(270532608);
                                    try {
                                        appContext.startActivity(launch);
                                    } catch (RuntimeException e) {
                                        // A failed relaunch is ignored
                                    }
                                }
                            } else if (app == 7) {
                                // Code 7 animates the panel out with the flag set to true.
                                controller.animatePanelOut(null, true);
                            } else if (app == 16) {
                                // Code 16 runs controller task 7 on the executor.
                                FloatingBallController ctl = controller;
                                ctl.executor.execute(new ControllerTask(ctl, 7));
                            } else if (app == 11) {
                                // Code 11 takes a capture preview: at most one per 800 ms, none
                                // while one is pending or shown, and only with the accessibility
                                // service.
                                FloatingBallController ctl = controller;
                                Context appContext = ctl.context;
                                Handler handler = ctl.handler;
                                long now = SystemClock.uptimeMillis();
                                if (!ctl.previewPending && ctl.capturePreview == null && now - ctl.lastCaptureAt >= 800L) {
                                    if (AccessBridge.get(appContext).service() == null) {
                                        FeatureWheelView menu = ctl.panel;
                                        if (menu != null) {
                                            menu.showToast(2, appContext.getString(R.string.hd_enable_access));
                                        }
                                    } else {
                                        ctl.previewPending = true;
                                        ctl.lastCaptureAt = now;
                                        ctl.captureSaved = false;
                                        ctl.captureFailed = false;
                                        ctl.captureCancelled = false;
                                        ctl.captureResult = null;
                                        if (ctl.panel != null) {
                                            handler.removeCallbacks(ctl.delayedShowRunnable);
                                            ctl.removeView(ctl.panel);
                                            ctl.panel = null;
                                            ctl.panelAnimating = false;
                                            ctl.setMenuShown(false);
                                        }
                                        // The dock becomes invisible and untouchable, then the
                                        // edge bar, meter, timer, strip and slot overlays are
                                        // hidden.
                                        ctl.dockView.setVisibility(View.INVISIBLE);
                                        FloatingBallController.setTouchable(ctl.dockParams, false);
                                        ctl.updateLayout(ctl.dockView, ctl.dockParams);
                                        FloatingBubbleController stats = ctl.edgeBar;
                                        if (stats != null && !stats.hidden) {
                                            stats.hidden = true;
                                            stats.updateVisibility();
                                        }
                                        ToggleHandler edge = ctl.meterOverlay;
                                        if (edge != null) {
                                            edge.setHidden(true);
                                        }
                                        FloatingTimerOverlay timer = ctl.tipBar;
                                        if (timer != null && !timer.hidden) {
                                            timer.hidden = true;
                                            View timerView = timer.overlayView;
                                            if (timerView != null) {
                                                timerView.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                        OverlayPopupManager indicator = ctl.stripView;
                                        if (indicator != null) {
                                            indicator.setHidden(true);
                                        }
                                        for (OverlayController2 overlay : ctl.slotOverlays) {
                                            if (overlay != null) {
                                                overlay.hidden = true;
                                                overlay.updateVisibility();
                                            }
                                        }
                                        String targetPackage = ctl.ownPackage;
                                        // Both steps share one AtomicBoolean; kind 0 runs after
                                        // 200 ms and kind 2 after 8200 ms, 8 seconds later.
                                        AtomicBoolean finished = new AtomicBoolean();
                                        handler.postDelayed(new CaptureStep(ctl, finished, null, 2), 8200L);
                                        handler.postDelayed(new CaptureStep(ctl, finished, targetPackage, 0), 200L);
                                    }
                                }
                            } else if (app == 20) {
                                // Code 20 opens the rest timer panel.
                                FloatingBallController ctl = controller;
                                if (ctl.restPanel == null && !ctl.released && ctl.foreground) {
                                    if (ctl.panel != null) {
                                        ctl.handler.removeCallbacks(ctl.delayedShowRunnable);
                                        ctl.removeView(ctl.panel);
                                        ctl.panel = null;
                                        ctl.panelAnimating = false;
                                        ctl.setMenuShown(false);
                                    }
                                    MultiRoleHolder settings = ctl.settings;
                                    SettingsUpdater reminder = new SettingsUpdater();
                                    reminder.level = 90;
                                    reminder.enabled = true;
                                    SharedPreferences prefs = (SharedPreferences) settings.target;
                                    // Saved minutes are clamped to 5..720 with 90 by default, so
                                    // 1000 becomes 720 and 2 becomes 5; the 90 and true set just
                                    // above are overwritten straight away.
                                    reminder.level = Math.max(5, Math.min(720, prefs.getInt("rest_min", 90)));
                                    reminder.enabled = prefs.getBoolean("rest_repeat", true);
                                    OverlayRenderer screen = ctl.theme;
                                    boolean restActive = ctl.timerRunning;
                                    PanelActions callback = new PanelActions(15, ctl, reminder);
                                    RestTimerView rest = new RestTimerView(screen, reminder, restActive, callback);
                                    OverlayRenderer bounds = ctl.theme;
                                    if (!ctl.tryAddOverlay(rest, ctl.createLayoutParams(bounds.layoutMode, bounds.gravity, true))) {
                                        ctl.onOverlayFailed();
                                    } else {
                                        ctl.restPanel = rest;
                                    }
                                }
                            } else if (app == 17) {
                                // Code 17 opens the equalizer in a full-size window; the menu is
                                // removed only after a successful add.
                                FloatingBallController ctl = controller;
                                if (ctl.equalizer == null && !ctl.released && ctl.foreground) {
                                    EqualizerView profile = new EqualizerView(ctl.theme, ctl.soundController, new AppServices(ctl, 9));
                                    WindowManager.LayoutParams params = ctl.createLayoutParams(-1, -1, true);
                                    params.softInputMode = 50;
                                    boolean added;
                                    try {
                                        ctl.addOverlay(profile, params);
                                        added = true;
                                    } catch (RuntimeException e) {
                                        added = false;
                                    }
                                    if (added) {
                                        ctl.equalizer = profile;
                                        ctl.equalizerParams = params;
                                        if (ctl.panel != null) {
                                            ctl.handler.removeCallbacks(ctl.delayedShowRunnable);
                                            ctl.removeView(ctl.panel);
                                            ctl.panel = null;
                                            ctl.panelAnimating = false;
                                            ctl.setMenuShown(false);
                                        }
                                    }
                                }
                            } else {
                                // Any other code shows a coming-soon message.
                                clockView.showMessage(0, theme.context.getString(R.string.tp_pl_coming_soon));
                            }
                        } else {
                            // In edit mode an empty key asks for a feature, and a filled key is
                            // cleared.
                            if (app < 0) clockView.showMessage(0, theme.context.getString(R.string.tp_pl_pick_feature));
                            else setSlot(pressedIndex, -1);
                        }
                    }
                } else if (touchZone == ZONE_LIST) {
                    // A list tap toggles its code: a code already in a slot is cleared from that
                    // slot, otherwise it fills the first empty slot, and with none empty a
                    // full-menu message shows. With slots 2, -1, 0, tapping item 7 puts 7 in slot
                    // 1.
                    int hit = listView.indexAt(ax, ay);
                    if (hit == pressedIndex) {
                        int slotIdx = indexOfSlot(pressedIndex);
                        if (slotIdx >= 0) setSlot(slotIdx, -1);
                        else {
                            int empty = indexOfSlot(-1);
                            if (empty < 0) clockView.showMessage(0, theme.context.getString(R.string.tp_pl_menu_full));
                            else setSlot(empty, pressedIndex);
                        }
                    }
                } else if (touchZone == ZONE_SHEET_IDLE && !isTouchOnTarget(ax, ay)) controller.animatePanelOut(null, false);
                // An idle press closes the panel only if its lift-off is also off target; every UP
                // ends with the zone cleared.
                touchZone = ZONE_NONE;
                break;
            // A cancelled gesture never acts; it only unhides the toggle when the close bounds
            // were held.
            case MotionEvent.ACTION_CANCEL:
                if (touchZone == ZONE_SHEET_OVERLAY) toggleView.setHidden(false);
                touchZone = ZONE_NONE;
                break;
        }
        return true;
    }
}
