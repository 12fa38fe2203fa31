/*
 * Hosts a crosshair settings panel drawn entirely on a canvas: a scrolling shape list on the left,
 * a zoomed preview, four sliders, a five-cell offset pad, a horizontally scrolling colour palette
 * and an HSV colour editor that can cover the middle area. onTouchEvent hit-tests each press with
 * hitTestTarget, remembers the target in touchTarget and routes moves and the release to that
 * target's handler. Handlers write straight into the shared CrosshairSettings, call invalidate and
 * report through PagerListener.onSettingsChanged. onDraw reads the same settings plus the view's
 * scroll, animation and HSV fields, so all drawing follows whatever the touch code last stored.
 * Every layout constant is in design units of a 560 by 520 panel and goes through
 * toScreenX/toScreenY, so drawing and hit testing share one coordinate system.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;
import android.widget.OverScroller;

import com.selderel.optimize.R;

import java.util.Locale;

/**
 * Every literal coordinate in this class is a design unit; toScreenX and toScreenY multiply it by
 * density and add the origin, so the drawing code, hitTestTarget and the scroll limits must change
 * together when a constant moves.
 */
public final class ColorWheelView extends View {

    public static final int DEFAULT_MODE = 0;

    // touch targets returned by hitTestTarget
    private static final int TARGET_NONE = 0;
    /**
     * Any press outside the 560 by 520 panel; releasing on it starts the close animation.
     */
    private static final int TARGET_OUTSIDE = 1;
    private static final int TARGET_LIST_Y = 2;
    private static final int TARGET_LIST_X = 3;
    private static final int TARGET_RESET = 4;
    private static final int TARGET_TOGGLE = 5;
    private static final int TARGET_SIZE_SLIDER = 6;
    private static final int TARGET_ALPHA_SLIDER = 7;
    private static final int TARGET_OFFSET_PAD = 8;
    private static final int TARGET_THICKNESS_SLIDER = 9;
    private static final int TARGET_ROTATION_SLIDER = 10;
    private static final int TARGET_EDITOR_BACK = 11;
    private static final int TARGET_EDITOR_CONFIRM = 12;
    private static final int TARGET_HUE_AREA = 13;
    private static final int TARGET_BRIGHTNESS_SLIDER = 14;
    /**
     * Everything inside the open editor that is not a button, the wheel or the brightness slider,
     * so presses there do not reach the sliders and pad drawn underneath.
     */
    private static final int TARGET_EDITOR_BODY = 15;

    // middle cell of the offset pad (shows the offset, no arrow)
    private static final int PAD_CENTER = 2;

    public final IconDrawer wheelRenderer = new IconDrawer();

    /**
     * Pixels per design unit, read from the renderer; every conversion, stroke width and radius in
     * this class multiplies by it.
     */
    public final float density;

    /**
     * Shared settings object mutated in place by the touch handlers and read on each draw.
     */
    public final CrosshairSettings state;
    /**
     * Callers pass false for intermediate changes made while dragging or editing, and true after a
     * discrete choice or when a slider or pad press is released.
     */
    public final PagerListener listener;

    /**
     * Flings of the shape list (Y) and the palette (X); onDraw polls both and keeps redrawing
     * while either is still running.
     */
    public final OverScroller scrollerY;
    public final OverScroller scrollerX;
    public final int touchSlop;

    // cached theme color (XML-defined palette)
    public final int accentColor;
    public final int accent08Color;
    public final int accent14Color;
    public final int accent16Color;
    public final int accent25Color;
    public final int accent30Color;
    public final int accent50Color;
    public final int white06Color;
    public final int white10Color;
    public final int white12Color;
    public final int white14Color;
    public final int white20Color;
    public final int overlayColor;
    public final int textHighColor;
    public final int textMuteColor;

    public final int onAccentColor;
    public final int railColor;
    public final int panelColor0;
    public final int panelColor1;
    public final int pickerTopColor;
    public final int zoomBgColor;
    public final int columnGapColor;
    public final int borderColor;
    public final int whiteColor;
    public final int blackColor;
    public final int black35Color;

    // cached text paints (XML-defined typography)
    public final Paint titlePaint;
    public final Paint labelPaint;
    public final Paint valuePaint;
    public final Paint buttonPaint;
    public final Paint sliderValuePaint;
    public final Paint okTextPaint;
    public final Paint backTextPaint;
    public final Paint okPaint;
    public final Paint hexPaint;

    public final String titleText;
    public final String zoomLabel;
    public final String sizeLabel;
    public final String alphaLabel;
    public final String thicknessLabel;
    public final String rotationLabel;
    public final String customLabel;
    public final String backLabel;
    public final String okLabel;
    public final String previewLabel;
    public final String hexLabel;
    public final String brightnessLabel;

    /**
     * Button widths in design units: label width in pixels divided by density plus fixed padding,
     * shared by the editor drawing and the editor hit rectangles.
     */
    public final float backWidth;
    public final float okWidth;

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Path path = new Path();
    public final RectF rectF = new RectF();
    public final Rect rect = new Rect();

    /**
     * Seven stops whose last one repeats the first hue (0 degrees), so the sweep gradient closes
     * without a seam.
     */
    public final int[] hueColors = new int[7];
    public final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Optional backdrop for both previews; drawing skips it when it is null or recycled.
     */
    public Bitmap sourceBitmap;

    /**
     * Built in onSizeChanged in absolute pixels; onDraw treats null as "not built yet" and builds
     * it before drawing.
     */
    public LinearGradient backgroundGradient;
    public LinearGradient pickerGradient;
    /**
     * Full-brightness colour the brightness-slider shader was built for; a different colour forces
     * a new shader.
     */
    public int lastShaderColor;
    public VelocityTracker velocityTracker;

    /**
     * Scroll positions in pixels, kept between 0 and maxScrollX/maxScrollY by the drag code and by
     * the fling bounds.
     */
    public float scrollX;
    public float scrollY;

    /**
     * Start of the toggle knob animation in uptime milliseconds; -1 means no animation is running
     * and the knob sits at targetThickness.
     */
    public long animStartTime = -1L;
    /**
     * Knob offsets in design units from x = 485: 4 for off, 30 for on; the knob eases from
     * startThickness to targetThickness over 300 ms.
     */
    public float startThickness;
    public float targetThickness;

    public final float[] hsvBuffer = new float[3];
    /**
     * Editor colour in HSV: hue in degrees with 0 at the top of the wheel going clockwise,
     * saturation as a fraction of the wheel radius (0 to 1), value 0 to 1.
     */
    public float hue;
    public float saturation;
    public float value = 1f;

    /**
     * TARGET_* constant chosen on ACTION_DOWN; moves and the release are routed by it until
     * resetTouchState sets it back to TARGET_NONE.
     */
    public int touchTarget = 0;
    /**
     * Written by hitTestTarget only when it returns TARGET_OFFSET_PAD and never cleared, so it is
     * only meaningful right after such a hit test.
     */
    public int hoverIndex = -1;

    /**
     * Posted 350 ms after a pad arrow is pressed; resetTouchState and onDetachedFromWindow remove
     * it, so it can only fire while that press is still held.
     */
    public final ViewTask longPressRunnable = new ViewTask(this, 7);

    public float downX;
    public float downY;
    /**
     * scrollX or scrollY at ACTION_DOWN; a drag sets the scroll to scrollStart minus the finger
     * travel, so the content follows the finger.
     */
    public float scrollStart;
    public boolean isDragging;
    /**
     * True while the colour editor covers the middle area; it changes hit testing, the palette
     * highlight and what onDraw paints.
     */
    public boolean isEditorOpen;
    /**
     * Set once by a release outside the panel; from then on onTouchEvent ignores every event while
     * the exit animation runs.
     */
    public boolean isClosing;

    /**
     * Blurred shadow for the colour handles, created only on API 28 and above; when it is null
     * drawColorDot draws no shadow.
     */
    public final Paint ringPaint;

    public ColorWheelView(OverlayRenderer renderer, CrosshairSettings settings, PagerListener listener) {
        super(renderer.context);
        this.density = renderer.cornerRadius;
        this.state = settings;
        this.listener = listener;

        strokePaint.setStyle(Paint.Style.STROKE);
        // DST_IN keeps what is already drawn and multiplies it by this paint's alpha; onDraw uses
        // it with a gradient to fade the palette's right edge.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        ColorMatrix dimMatrix = new ColorMatrix();
        // Multiplies red, green and blue by 0.8 and leaves alpha alone, darkening the backdrop
        // bitmap so the preview icon stands out.
        dimMatrix.setScale(0.8f, 0.8f, 0.8f, 1f);
        bitmapPaint.setColorFilter(new ColorMatrixColorFilter(dimMatrix));

        Context context = renderer.context;
        scrollerY = new OverScroller(context);
        scrollerX = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // color tokens
        accentColor = getColorRes(R.color.zy_accent);
        accent08Color = getColorRes(R.color.zy_accent_08);
        accent14Color = getColorRes(R.color.zy_accent_14);
        accent16Color = getColorRes(R.color.zy_accent_16);
        accent25Color = getColorRes(R.color.zy_accent_25);
        accent30Color = getColorRes(R.color.zy_accent_30);
        accent50Color = getColorRes(R.color.zy_accent_50);
        white06Color = getColorRes(R.color.zy_white_06);
        white10Color = getColorRes(R.color.zy_white_10);
        white12Color = getColorRes(R.color.zy_white_12);
        white14Color = getColorRes(R.color.zy_white_14);
        white20Color = getColorRes(R.color.zy_white_20);
        overlayColor = getColorRes(R.color.zy_ov_hex);
        textHighColor = getColorRes(R.color.zy_text_hi);

        final int textColor = getColorRes(R.color.zy_text);
        textMuteColor = getColorRes(R.color.zy_text_mute);
        final int textSoftColor = getColorRes(R.color.zy_text_soft);
        final int textDimColor = getColorRes(R.color.zy_text_dim);
        onAccentColor = getColorRes(R.color.zy_on_accent);
        railColor = getColorRes(R.color.zy_cx_rail);
        panelColor0 = getColorRes(R.color.zy_mon_panel_0);
        panelColor1 = getColorRes(R.color.zy_mon_panel_1);
        pickerTopColor = getColorRes(R.color.zy_cx_picker_top);
        zoomBgColor = getColorRes(R.color.zy_cx_zoom_bg);
        columnGapColor = getColorRes(R.color.zy_cx_col_gap);
        borderColor = getColorRes(R.color.zy_white_14);
        whiteColor = getColorRes(R.color.zy_white);
        blackColor = getColorRes(R.color.zy_black);
        black35Color = getColorRes(R.color.zy_black_35);

        // text paints
        titlePaint = OverlayRenderer.createTextPaint(renderer.fontBold, 20f, 0.02f, textHighColor, density);
        labelPaint = OverlayRenderer.createTextPaint(renderer.fontRegular, 11f, 0.2f, textDimColor, density);
        valuePaint = OverlayRenderer.createTextPaint(renderer.oxaniumMedium, 11f, 0f, textSoftColor, density);
        buttonPaint = OverlayRenderer.createTextPaint(renderer.fontRegular, 10f, 0.2f, onAccentColor, density);
        sliderValuePaint = OverlayRenderer.createTextPaint(renderer.oxaniumMedium, 11f, 0f, textSoftColor, density);
        okTextPaint = OverlayRenderer.createTextPaint(renderer.fontBold, 13f, 0.2f, textColor, density);
        backTextPaint = OverlayRenderer.createTextPaint(renderer.fontSemibold, 13f, 0f, accentColor, density);
        okPaint = OverlayRenderer.createTextPaint(renderer.fontBold, 13f, 0f, onAccentColor, density);
        hexPaint = OverlayRenderer.createTextPaint(renderer.oxaniumSemibold, 15f, 0.04f, textHighColor, density);

        titleText = context.getString(R.string.hd_cx_title);
        zoomLabel = context.getString(R.string.hd_cx_zoom);
        sizeLabel = context.getString(R.string.hd_cx_size);
        alphaLabel = context.getString(R.string.hd_cx_alpha);
        thicknessLabel = context.getString(R.string.hd_cx_thick);
        rotationLabel = context.getString(R.string.hd_cx_rot);
        customLabel = context.getString(R.string.hd_cx_custom);
        backLabel = context.getString(R.string.hd_cx_back);
        okLabel = context.getString(R.string.hd_cx_ok);
        previewLabel = context.getString(R.string.hd_cx_preview);
        hexLabel = context.getString(R.string.hd_cx_hex);
        brightnessLabel = context.getString(R.string.hd_cx_bright);

        // For example a label 60 px wide at density 2 gives 30 + 40 + 18 = 88 design units.
        backWidth = backTextPaint.measureText(backLabel) / density + 40f + 18f;
        okWidth = okPaint.measureText(okLabel) / density + 42f + 20f;

        // hue gradient
        for (int i = 0; i < 7; i++) {
            // i % 6 * 60 gives 0, 60, 120, 180, 240, 300 and then 0 again for the closing stop.
            hueColors[i] = Color.HSVToColor(new float[]{i % 6 * 60f, 1f, 1f});
        }
        SweepGradient hueShader = new SweepGradient(0f, 0f, hueColors, null);
        Matrix hueMatrix = new Matrix();
        // A SweepGradient starts at three o'clock; rotating by -90 degrees puts red at twelve
        // o'clock. The shader is centred on 0,0 because the custom swatch is drawn after
        // translating the canvas to the swatch centre.
        hueMatrix.setRotate(-90f);
        hueShader.setLocalMatrix(hueMatrix);
        huePaint.setShader(hueShader);

        ringPaint = OverlayRenderer.isApi28OrAbove()
                ? OverlayRenderer.createBlurPaint(getColorRes(R.color.zy_black_40), density * 6f)
                : null;

        // Knob offset matches the current enabled state; start equals target and animStartTime is
        // -1, so nothing animates on the first draw.
        final float initialThickness = state.enabled ? 30f : 4f;
        targetThickness = initialThickness;
        startThickness = initialThickness;

        // The custom colour is the selected swatch, so the palette opens scrolled to its end where
        // that swatch sits.
        if (state.colorIndex == CrosshairSettings.PALETTE_SIZE) {
            scrollX = maxScrollX();
        }

        // Fades the panel in from transparent over 120 ms.
        setAlpha(0f);
        animate().alpha(1f).setDuration(120L).setInterpolator(Interpolators.ENTER).start();
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        float bgTop = toScreenY(0f);
        float bgBottom = toScreenY(520f);
        backgroundGradient = new LinearGradient(
                0f, bgTop, 0f, bgBottom,
                panelColor0, panelColor1,
                Shader.TileMode.CLAMP
        );

        pickerGradient = new LinearGradient(
                0f, toScreenY(59f), 0f, toScreenY(445f),
                pickerTopColor,
                overlayColor,
                Shader.TileMode.CLAMP
        );

        float centerX = toScreenX(250f);
        float centerY = toScreenY(229f);
        // Clamped to at least 1 px because RadialGradient needs a positive radius.
        float radius = Math.max(1f, this.density * 104f);

        SweepGradient hueShader = new SweepGradient(centerX, centerY, hueColors, null);
        Matrix hueMatrix = new Matrix();
        hueMatrix.setRotate(-90f, centerX, centerY);
        hueShader.setLocalMatrix(hueMatrix);

        whitePaint.setShader(hueShader);
        // Runs from opaque white at the centre to fully transparent white at the rim; drawn over
        // the hue sweep it pulls the centre to white, which is saturation 0.
        blackPaint.setShader(new RadialGradient(
                centerX, centerY, radius,
                whiteColor,
                Color.argb(Math.round(0f), Color.red(whiteColor), Color.green(whiteColor), Color.blue(whiteColor)),
                Shader.TileMode.CLAMP
        ));
        // Clearing the shader makes onDraw rebuild the brightness gradient at the new screen
        // coordinates even if the colour has not changed.
        lastShaderColor = 0;
        previewPaint.setShader(null);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        removeCallbacks(longPressRunnable);

        if (state.colorCached) {
            isEditorOpen = false;
            state.colorCached = false;

            listener.onSettingsChanged(false);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Once closing has started, every event is consumed and ignored.
        if (isClosing) {
            return true;
        }

        int action = event.getActionMasked();
        OverScroller scrollerX = this.scrollerX;
        OverScroller scrollerY = this.scrollerY;

        if (action == MotionEvent.ACTION_DOWN) {
            // The target is fixed here for the whole gesture; moves and the release are routed by
            // it even if the finger leaves that area.
            touchTarget = hitTestTarget(event.getX(), event.getY());
            downX = event.getX();
            downY = event.getY();
            isDragging = false;

            int target = touchTarget;
            if (target == TARGET_LIST_Y || target == TARGET_LIST_X) {
                OverScroller scroller = target == TARGET_LIST_Y ? scrollerY : scrollerX;
                scroller.forceFinished(true);

                // Records the starting scroll of whichever list was pressed; any running fling was
                // stopped just above so the list holds still under the finger.
                scrollStart = touchTarget == TARGET_LIST_Y ? scrollY : scrollX;

                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
            } else if (isSliderTarget(target)) {
                // Sliders, the wheel and the brightness bar react on the first touch, so a tap
                // alone sets a value.
                setSliderFromX(touchTarget, event.getX());
            } else if (touchTarget == TARGET_HUE_AREA) {
                setHueFromXY(event.getX(), event.getY());
            } else if (touchTarget == TARGET_BRIGHTNESS_SLIDER) {
                setValueFromX(event.getX());
            } else if (touchTarget == TARGET_OFFSET_PAD) {
                // hoverIndex was just set by the hitTestTarget call at the top of this branch.
                int hint = hoverIndex;
                if (hint != PAD_CENTER) {
                    // One step on press; the delayed runnable is posted only for the arrow cells,
                    // not for the centre cell.
                    stepValue(hint);
                    postDelayed(longPressRunnable, 350L);
                }
            }

            return true;
        }

        if (action == MotionEvent.ACTION_MOVE) {
            int target = touchTarget;
            if (target == TARGET_LIST_Y || target == TARGET_LIST_X) {
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }

                float delta = touchTarget == TARGET_LIST_Y ? event.getY() - downY : event.getX() - downX;
                // The list scrolls only after the finger travels more than the touch slop along
                // its axis; a shorter movement still counts as a tap on release.
                if (!isDragging && Math.abs(delta) > touchSlop) {
                    isDragging = true;
                }

                if (isDragging) {
                    if (touchTarget == TARGET_LIST_Y) {
                        // For example scrollStart 200 and a finger moved 50 px down gives 150; the
                        // result is clamped between 0 and maxScrollY.
                        scrollY = Math.max(0f, Math.min(maxScrollY(), scrollStart - delta));
                    } else {
                        scrollX = Math.max(0f, Math.min(maxScrollX(), scrollStart - delta));
                    }
                    invalidate();
                }

                return true;
            }

            if (isSliderTarget(target)) {
                setSliderFromX(touchTarget, event.getX());
                return true;
            } else if (touchTarget == TARGET_HUE_AREA) {
                setHueFromXY(event.getX(), event.getY());

                return true;
            } else if (touchTarget == TARGET_BRIGHTNESS_SLIDER) {
                setValueFromX(event.getX());

                return true;
            } else {
                return true;
            }
        }

        if (action == MotionEvent.ACTION_UP) {
            int target = touchTarget;
            CrosshairSettings state = this.state;
            PagerListener listener = this.listener;

            if (target == TARGET_LIST_Y || target == TARGET_LIST_X) {
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }

                // A drag ends in a fling; velocity is in px per second because of
                // computeCurrentVelocity(1000), and it is negated because moving the finger down
                // or right moves the scroll toward 0.
                if (isDragging && velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);

                    if (target == TARGET_LIST_Y) {
                        scrollerY.fling(0, Math.round(scrollY), 0, -Math.round(velocityTracker.getYVelocity()), 0, 0, 0, Math.round(maxScrollY()));
                    } else {
                        scrollerX.fling(Math.round(scrollX), 0, -Math.round(velocityTracker.getXVelocity()), 0, 0, Math.round(maxScrollX()), 0, 0);
                    }

                    invalidate();
                } else {
                    // No drag happened, so the release is a tap and selects the row or swatch
                    // under the finger.
                    float density = this.density;
                    int index;

                    if (target == TARGET_LIST_Y) {
                        // Row pitch is 80 units with a 72-unit row and a 14-unit top margin. For
                        // example gridY 90 gives index 1 and 90 - 80 = 10 <= 72, a hit; gridY 155
                        // gives index 1 and 75 > 72, which falls in the gap and selects nothing.
                        float gridY = (event.getY() - originY() + scrollY) / density - 14f;
                        index = (int) Math.floor(gridY / 80f);
                        float gridX = (event.getX() - originX()) / density;

                        if (gridY >= 0f && index < IconDrawer.SHAPE_COUNT && gridY - (float) index * 80f <= 72f && gridX >= 10f && gridX <= 102f) {
                            // Row 0 shows shape 24, rows 1 to 24 show shapes 0 to 23, and later
                            // rows show their own index; onDraw uses the same mapping so tap and
                            // picture agree.
                            int shape = index == 0 ? 24 : index <= 24 ? index - 1 : index;

                            // Tapping the shape already selected neither redraws nor notifies.
                            if (shape != state.shape) {
                                state.shape = shape;
                                invalidate();
                                listener.onSettingsChanged(true);
                            }
                        }
                    } else {
                        // Swatch pitch is 50 units with 38-unit hit cells starting 131 units in.
                        // For example gridX 110 gives index 2 and 110 - 100 = 10 <= 38, a hit;
                        // gridX 140 gives index 2 and 40 > 38, which is a gap.
                        float gridX = (event.getX() - originX() + scrollX) / density - 131f;
                        index = (int) Math.floor(gridX / 50f);

                        if (gridX >= 0f && index < swatchCount() && gridX - (float) index * 50f <= 38f) {
                            // The last swatch is the hue-wheel one and opens the editor instead of
                            // selecting a palette index.
                            if (index == swatchCount() - 1) {
                                // last swatch opens the custom color editor
                                int currentColor = (state.hasCustomColor ? state.customColor : state.resolveColor()) | 0xFF000000;
                                float[] hsvReuse = hsvBuffer;
                                Color.colorToHSV(currentColor, hsvReuse);
                                hue = hsvReuse[0];
                                saturation = hsvReuse[1];
                                value = hsvReuse[2];

                                isEditorOpen = true;

                                // cachedColor holds the colour being edited; the preview, handles
                                // and hex row all draw it while colorCached is set.
                                state.cachedColor = currentColor;
                                state.colorCached = true;

                                invalidate();
                                listener.onSettingsChanged(false);
                            } else if (isEditorOpen || index != state.colorIndex) {
                                isEditorOpen = false;
                                state.colorCached = false;
                                state.colorIndex = index;

                                invalidate();
                                listener.onSettingsChanged(true);
                            }
                        }
                    }
                }
            } else if (hitTestTarget(event.getX(), event.getY()) == target) {
                if (target == TARGET_OUTSIDE) {
                    if (!isClosing) {
                        isClosing = true;
                        // Closes the editor without committing, then fades and shrinks around the
                        // view centre over 160 ms before the end action runs.
                        dismissEditor(false);
                        resetTouchState();
                        setPivotX(getWidth() / 2f);
                        setPivotY(getHeight() / 2f);
                        ViewPropertyAnimator animator = animate().alpha(0f).scaleX(0.97f).scaleY(0.97f)
                                .setDuration(160L).setInterpolator(Interpolators.EXIT);
                        animator.withEndAction(new ListenerTask(listener, 9)).start();
                    }
                } else if (target == TARGET_RESET) {
                    if (isEditorOpen) {
                        isEditorOpen = false;
                        state.colorCached = false;
                    }
                    // Restores every setting to its default in one step; colorIndex 8 and shape 24
                    // are the defaults chosen here.
                    state.shape = 24;
                    state.colorIndex = 8;
                    state.size = 10;
                    state.alpha = 100;
                    state.thickness = 100;
                    state.rotation = 0;
                    state.offsetY = 0;
                    state.offsetX = 0;
                    state.colorCached = false;
                    invalidate();
                    listener.onSettingsChanged(true);
                } else if (target == TARGET_TOGGLE) {
                    boolean wasEnabled = state.enabled;
                    state.enabled = !wasEnabled;

                    // Reads where the knob is right now, so a second tap during the 300 ms
                    // animation reverses from the current spot instead of jumping. For example
                    // start 4, target 30 and 150 ms elapsed give fraction 0.5 and an offset of 4 +
                    // TOGGLE(0.5) * 26.
                    float currentThickness = animStartTime < 0L
                            ? targetThickness
                            : Interpolators.TOGGLE.getInterpolation(
                                    AbstractDecoder.clamp01((float) (SystemClock.uptimeMillis() - animStartTime) / 300f)
                            ) * (targetThickness - startThickness) + startThickness;

                    startThickness = currentThickness;
                    targetThickness = wasEnabled
                            ? 4f
                            : 30f;

                    animStartTime = SystemClock.uptimeMillis();
                    invalidate();
                    listener.onSettingsChanged(true);
                } else if (target == TARGET_EDITOR_BACK) {
                    dismissEditor(false);
                } else if (target == TARGET_EDITOR_CONFIRM) {
                    dismissEditor(true);
                } else if (target == TARGET_OFFSET_PAD && hoverIndex == PAD_CENTER && (state.offsetX != 0 || state.offsetY != 0)) {
                    state.offsetY = 0;
                    state.offsetX = 0;
                    invalidate();
                    listener.onSettingsChanged(true);
                }
            }

            // Sliders and the pad report false while they move; this true report marks the
            // release, whatever target the finger ended on.
            if (isSliderTarget(target) || target == TARGET_OFFSET_PAD) {
                listener.onSettingsChanged(true);
            }

            // Runs on every release, so the velocity tracker is recycled and the pad repeat is
            // cancelled.
            resetTouchState();
            return true;
        } else {
            if (action == MotionEvent.ACTION_CANCEL) {
                resetTouchState();
                return true;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final float scale = this.density;
        final long currentTime = SystemClock.uptimeMillis();
        CrosshairSettings state = this.state;
        Paint fillPaint = this.fillPaint;
        Paint strokePaint = this.strokePaint;
        Paint iconPaint = this.iconPaint;
        Path path = this.path;

        boolean needInvalidate = false;

        // --- Scroller updates ---
        if (scrollerY.computeScrollOffset()) {
            scrollY = (float) scrollerY.getCurrY();
            needInvalidate = true;
        }
        if (scrollerX.computeScrollOffset()) {
            scrollX = (float) scrollerX.getCurrX();
            needInvalidate = true;
        }

        // Builds the gradients if no size change has happened yet.
        if (backgroundGradient == null) {
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }

        // === Background panel ===
        buildPolygonPath(path,
                22f, 0f,
                538f, 0f,
                560f, 22f,
                560f, 498f,
                538f, 520f,
                22f, 520f,
                0f, 498f,
                0f, 22f
        );
        path.close();

        canvas.save();
        canvas.clipPath(path);
        fillPaint.setAlpha(255);
        fillPaint.setShader(backgroundGradient);
        canvas.drawRect(toScreenX(0f), toScreenY(0f), toScreenX(560f), toScreenY(520f), fillPaint);
        fillPaint.setShader(null);
        fillPaint.setColor(railColor);
        canvas.drawRect(toScreenX(0f), toScreenY(0f), toScreenX(112f), toScreenY(520f), fillPaint);

        // === Left icon panel clip ===
        canvas.save();
        canvas.clipRect(toScreenX(0f), toScreenY(0f), toScreenX(112f), toScreenY(520f));
        // Row tops are in design units with the pixel scroll converted back; rows entirely above
        // or below the rail are skipped. For example scrollY/scale = 300 puts row 3's top at 254 -
        // 300 = -46, and its bottom at 26 is still visible.
        for (int i = 0; i < IconDrawer.SHAPE_COUNT; i++) {
            float top = (float) i * 80f + 14f - scrollY / scale;
            if (!(top + 72f < 0f) && !(top > 520f)) {
                int shape = i == 0 ? 24 : (i <= 24 ? i - 1 : i);
                boolean selected = shape == state.shape;
                fillPaint.setColor(selected ? accentColor : white10Color);

                buildRoundedPath(path, 10f, top, 92f, 72f, 12f);
                canvas.drawPath(path, fillPaint);

                // The inner shape is inset by 1.5 units, so the outer fill shows as a border:
                // accent when selected, faint white otherwise.
                buildRoundedPath(path, 11.5f, top + 1.5f, 89f, 69f, 11f);
                fillPaint.setColor(overlayColor);
                canvas.drawPath(path, fillPaint);

                if (selected) {
                    fillPaint.setColor(accent16Color);
                    canvas.drawPath(path, fillPaint);
                }

                float centerX = toScreenX(56f);
                float centerY = toScreenY(top + 36f);

                // Unselected icons use the text colour at thickness 100; only the selected one
                // shows the real colour and thickness.
                wheelRenderer.drawIcon(
                        canvas, shape, centerX, centerY, scale * 30f,
                        selected ? state.resolveColor() : textHighColor,
                        selected ? state.thickness : 100, 0f
                );
            }
        }
        canvas.restore();

        // rail divider
        fillPaint.setColor(accent14Color);
        canvas.drawRect(toScreenX(112f), toScreenY(0f), toScreenX(113f), toScreenY(520f), fillPaint);

        // title slash mark
        buildPolygonPath(path,
                134.6397f, 22f,
                139.6397f, 22f,
                132.3603f, 42f,
                127.3603f, 42f
        );
        path.close();
        fillPaint.setColor(accentColor);
        canvas.drawPath(path, fillPaint);

        // Title
        StatusCapsuleView.drawValue(canvas, titlePaint, false, titleText, toScreenX(146f), toScreenY(32f));

        // reset icon
        iconPaint.setColor(textMuteColor);
        OverlayRenderer.drawIcon(canvas, "restart_alt", toScreenX(463f), toScreenY(32f), scale * 22f, iconPaint);

        // enable toggle
        rectF.set(toScreenX(484f), toScreenY(16f), toScreenX(542f), toScreenY(48f));
        fillPaint.setColor(state.enabled ? accent25Color : white06Color);
        canvas.drawRoundRect(rectF, scale * 16f, scale * 16f, fillPaint);

        rectF.inset(0.5f * scale, 0.5f * scale);
        strokePaint.setColor(state.enabled ? accentColor : white14Color);
        strokePaint.setStrokeWidth(scale);
        canvas.drawRoundRect(rectF, 15.5f * scale, 15.5f * scale, strokePaint);

        // Knob animation
        float currentThickness = targetThickness;
        final long animStartTime = this.animStartTime;
        if (animStartTime >= 0L) {
            float fraction = AbstractDecoder.clamp01((float) (currentTime - animStartTime) / 300f);
            float interpolation = Interpolators.TOGGLE.getInterpolation(fraction);
            currentThickness = interpolation * (targetThickness - startThickness) + startThickness;

            if (fraction >= 1f) {
                this.animStartTime = -1L;
            }
        }

        // The knob centre is offset + 496, so it sits at x 500 when off and 526 when on, inside
        // the 484 to 542 track.
        fillPaint.setColor(state.enabled ? accentColor : textMuteColor);
        canvas.drawCircle(
                toScreenX(currentThickness + 485f + 11f),
                toScreenY(32f),
                11f * scale,
                fillPaint
        );

        // Keeps redrawing each frame until the knob animation has finished.
        if (this.animStartTime >= 0L) {
            needInvalidate = true;
        }

        // === zoom preview ===
        canvas.save();
        buildRoundedPath(path, 131f, 58f, 223f, 388f, 16f);
        canvas.clipPath(path);

        rectF.set(toScreenX(131f), toScreenY(58f), toScreenX(354f), toScreenY(446f));
        fillPaint.setColor(zoomBgColor);
        canvas.drawRect(rectF, fillPaint);

        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            rect.set(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            canvas.drawBitmap(sourceBitmap, rect, rectF, bitmapPaint);
        }

        // Size is in tenths: size 10 gives round(40) = 40, then 40 * 2.2 = 88 units across.
        float previewSize = Math.round((float) state.size * 40f / 10f) * 2.2f * scale;
        // Opacity percent to 0-255 for the whole icon layer: 100 gives 255 and 20 gives 51.
        int layerAlpha = canvas.saveLayerAlpha(
                rectF,
                Math.round((float) state.alpha / 100f * 255f)
        );
        wheelRenderer.drawIcon(
                canvas, state.shape, rectF.centerX(), rectF.centerY(), previewSize,
                state.resolveColor(), state.thickness, state.rotation
        );
        canvas.restoreToCount(layerAlpha);

        // Two L-shaped corner brackets, top-right and bottom-left of the zoom window.
        fillPaint.setColor(accentColor);
        canvas.drawRect(toScreenX(334f), toScreenY(64f), toScreenX(348f), toScreenY(66f), fillPaint);
        canvas.drawRect(toScreenX(346f), toScreenY(64f), toScreenX(348f), toScreenY(78f), fillPaint);
        canvas.drawRect(toScreenX(137f), toScreenY(438f), toScreenX(151f), toScreenY(440f), fillPaint);
        canvas.drawRect(toScreenX(137f), toScreenY(426f), toScreenX(139f), toScreenY(440f), fillPaint);

        buildPolygonPath(path, 147f, 58f, 155f, 58f, 131f, 82f, 131f, 74f);
        path.close();
        canvas.drawPath(path, fillPaint);

        drawTab(canvas, 354f, 446f, 24f, 8f);
        drawBadge(canvas, zoomLabel, 151f, 66f);
        canvas.restore();

        // sliders
        String sizeText = String.format(Locale.US, "%.1f\u00d7", Float.valueOf((float) state.size / 10f));
        // Each progress maps a setting's range to 0 to 1: size 5 to 25, opacity 20 to 100,
        // thickness 50 to 200, rotation 0 to 359. These are the inverse of setSliderFromX.
        float sizeProgress = (float) (state.size - 5) / 20f;
        drawSliderRow(canvas, 58f, sizeLabel, sizeText, sizeProgress);

        float alphaProgress = (float) (state.alpha - 20) / 80f;
        drawSliderRow(canvas, 108.3f, alphaLabel, NumberFormatter.format(state.alpha, "%", new StringBuilder()), alphaProgress);

        float thicknessProgress = (float) (state.thickness - 50) / 150f;
        drawSliderRow(canvas, 158.6f, thicknessLabel, NumberFormatter.format(state.thickness, "%", new StringBuilder()), thicknessProgress);

        float rotationProgress = (float) state.rotation / 359f;
        drawSliderRow(canvas, 208.90001f, rotationLabel, NumberFormatter.format(state.rotation, "\u00b0", new StringBuilder()), rotationProgress);

        // offset pad
        String[] arrowIcons = {"expand_less", "chevron_left", null, "chevron_right", "expand_more"};
        for (int swatch = 0; swatch < 5; swatch++) {
            float[] pos = swatchPosition(swatch);
            buildRoundedPath(path, pos[0], pos[1], 52.666668f, 40f, 8f);
            rectF.set(toScreenX(pos[0]), toScreenY(pos[1]), toScreenX(pos[0] + 52.666668f), toScreenY(pos[1] + 40f));

            if (arrowIcons[swatch] != null) {
                fillPaint.setColor(accent14Color);
                canvas.drawPath(path, fillPaint);
                iconPaint.setColor(accentColor);
                OverlayRenderer.drawIcon(canvas, arrowIcons[swatch], rectF.centerX(), rectF.centerY(), scale * 22f, iconPaint);
            } else {
                fillPaint.setColor(overlayColor);
                canvas.drawPath(path, fillPaint);

                canvas.save();
                canvas.clipPath(path);
                strokePaint.setColor(accent30Color);
                strokePaint.setStrokeWidth(scale);
                canvas.drawRect(rectF.left + 0.5f * scale, rectF.top + 0.5f * scale, rectF.right - 0.5f * scale, rectF.bottom - 0.5f * scale, strokePaint);
                canvas.restore();

                // stepValue increases offsetY when stepping down, so the label negates it to show
                // upward as positive.
                String offsetText = state.offsetX + "," + -state.offsetY;
                StatusCapsuleView.drawValue(canvas, sliderValuePaint, true, offsetText, rectF.centerX() - sliderValuePaint.measureText(offsetText) / 2f, rectF.centerY());
            }
        }

        // === custom color editor ===
        if (isEditorOpen) {
            fillPaint.setColor(accent50Color);
            buildRoundedPath(path, 131f, 58f, 411f, 388f, 16f);
            canvas.drawPath(path, fillPaint);

            fillPaint.setAlpha(255);
            fillPaint.setShader(pickerGradient);
            buildRoundedPath(path, 132f, 59f, 409f, 386f, 15f);
            canvas.drawPath(path, fillPaint);
            fillPaint.setShader(null);

            // back button
            fillPaint.setColor(accent14Color);
            buildTabPath(path, 146f, 73f, backWidth, 40f);
            canvas.drawPath(path, fillPaint);
            iconPaint.setColor(accentColor);
            OverlayRenderer.drawIcon(canvas, "arrow_back", toScreenX(170f), toScreenY(93f), scale * 20f, iconPaint);
            StatusCapsuleView.drawValue(canvas, backTextPaint, false, backLabel, toScreenX(186f), toScreenY(93f));

            // ok button
            float okLeft = 527f - okWidth;
            fillPaint.setColor(accentColor);
            buildTabPath(path, okLeft, 73f, okWidth, 40f);
            canvas.drawPath(path, fillPaint);
            iconPaint.setColor(onAccentColor);
            OverlayRenderer.drawIcon(canvas, "check", toScreenX(okLeft + 16f + 10f), toScreenY(93f), scale * 20f, iconPaint);
            StatusCapsuleView.drawValue(canvas, okPaint, false, okLabel, toScreenX(okLeft + 16f + 20f + 6f), toScreenY(93f));

            // title between the buttons, shrunk to fit
            float previewLeftEdge = backWidth + 146f + 10f;
            float previewRightEdge = okLeft - 10f;
            float previewWidth = (previewRightEdge - previewLeftEdge) * scale;

            float textWidth = okTextPaint.measureText(customLabel);
            // Both widths are in pixels; with no room left the title is not drawn at all.
            if (!(previewWidth <= 0f)) {
                float scaleFactor = Math.min(1f, previewWidth / textWidth);
                float previewCenterX = toScreenX((previewRightEdge + previewLeftEdge) / 2f);

                canvas.save();
                canvas.scale(scaleFactor, scaleFactor, previewCenterX, toScreenY(93f));
                float textY = toScreenY(93f);
                StatusCapsuleView.drawValue(canvas, okTextPaint, false, customLabel, previewCenterX - textWidth / 2f, textY);
                canvas.restore();
            }

            // color wheel
            float wheelCX = toScreenX(250f);
            float wheelCY = toScreenY(229f);
            float wheelR = scale * 104f;

            // The wheel is three layers: the hue sweep, the white radial fade for saturation, then
            // black whose alpha is 1 - value.
            canvas.drawCircle(wheelCX, wheelCY, wheelR, whitePaint);
            canvas.drawCircle(wheelCX, wheelCY, wheelR, blackPaint);

            // For example value 0.25 gives round(0.75 * 255) = 191, a mostly dark wheel.
            int blackAlpha = Math.round((1f - value) * 255f);

            fillPaint.setColor(Color.argb(
                    blackAlpha,
                    Color.red(blackColor),
                    Color.green(blackColor),
                    Color.blue(blackColor)
            ));
            canvas.drawCircle(wheelCX, wheelCY, wheelR, fillPaint);

            // Inverse of setHueFromXY: 0 degrees points straight up and hues run clockwise. Full
            // saturation places the handle on the 104-unit rim.
            double hueRadians = Math.toRadians(hue);
            float handleX = toScreenX((float) Math.sin(hueRadians) * saturation * 104f + 250f);
            float handleY = toScreenY(229f - (float) Math.cos(hueRadians) * saturation * 104f);
            drawColorDot(canvas, handleX, handleY);

            // preview pane
            canvas.save();
            buildRoundedPath(path, 370f, 125f, 157f, 144f, 12f);
            canvas.clipPath(path);

            rectF.set(toScreenX(370f), toScreenY(125f), toScreenX(527f), toScreenY(269f));
            fillPaint.setColor(zoomBgColor);
            canvas.drawRect(rectF, fillPaint);

            // The small preview crops the middle of the bitmap at the same zoom as the main
            // preview, where the bitmap is stretched across 223 units.
            if (sourceBitmap != null && !sourceBitmap.isRecycled() && sourceBitmap.getWidth() > 0 && sourceBitmap.getHeight() > 0) {
                // For example density 2 and a 446 px bitmap give a ratio of 1, so the 314 px pane
                // shows a 314 px wide crop starting at (446 - 314) / 2 = 66.
                float scaleRatio = 223f * scale / (float) sourceBitmap.getWidth();
                int cropW = Math.max(1, Math.min(sourceBitmap.getWidth(), Math.round(rectF.width() / scaleRatio)));
                int cropH = Math.max(1, Math.min(sourceBitmap.getHeight(), Math.round(rectF.height() / scaleRatio)));
                int cropX = (sourceBitmap.getWidth() - cropW) / 2;
                int cropY = (sourceBitmap.getHeight() - cropH) / 2;
                rect.set(cropX, cropY, cropW + cropX, cropH + cropY);
                canvas.drawBitmap(sourceBitmap, rect, rectF, bitmapPaint);
            }

            int previewLayerAlpha = canvas.saveLayerAlpha(
                    rectF,
                    Math.round((float) state.alpha / 100f * 255f)
            );
            // This preview uses the colour being edited, not the stored setting, so the user sees
            // it before confirming.
            wheelRenderer.drawIcon(
                    canvas, state.shape, rectF.centerX(), rectF.centerY(), scale * 72f,
                    state.cachedColor, state.thickness, state.rotation
            );
            canvas.restoreToCount(previewLayerAlpha);

            drawTab(canvas, 527f, 269f, 18f, 6f);
            drawBadge(canvas, previewLabel, 384f, 133f);
            canvas.restore();

            // hex row
            OverlayRenderer.drawCenteredText(canvas, labelPaint, hexLabel, toScreenX(370f), TextMetrics.topBaseline(labelPaint, 0.992f, toScreenY(279f)));

            fillPaint.setColor(accent08Color);
            buildRoundedPath(path, 370f, 297.3f, 157f, 36f, 8f);
            canvas.drawPath(path, fillPaint);

            fillPaint.setColor(white20Color);
            canvas.drawCircle(toScreenX(388f), toScreenY(315.3f), 9f * scale, fillPaint);
            fillPaint.setColor(state.cachedColor);
            canvas.drawCircle(toScreenX(388f), toScreenY(315.3f), 8f * scale, fillPaint);

            // Masks off alpha and prints the 24-bit RGB as six upper-case hex digits.
            String hexText = String.format(Locale.US, "#%06X", Integer.valueOf(state.cachedColor & 0xFFFFFF));
            StatusCapsuleView.drawValue(canvas, hexPaint, true, hexText, toScreenX(404f), toScreenY(315.3f));

            // brightness
            String brightnessText = Math.round(value * 100f) + "%";
            OverlayRenderer.drawCenteredText(canvas, labelPaint, brightnessLabel, toScreenX(146f), TextMetrics.topBaseline(labelPaint, 0.992f, toScreenY(345f)));
            OverlayRenderer.drawCenteredText(canvas, valuePaint, brightnessText, toScreenX(527f) - valuePaint.measureText(brightnessText), OverlayRenderer.baselineOffset(valuePaint, true, toScreenY(345.275f)));

            // brightness slider
            float[] hsv = hsvBuffer;
            hsv[0] = hue;
            hsv[1] = saturation;
            hsv[2] = 1f;
            int brightColor = Color.HSVToColor(hsv);

            // A new gradient is made only when that full-brightness colour changes or
            // onSizeChanged cleared the shader.
            if (previewPaint.getShader() == null || brightColor != lastShaderColor) {
                lastShaderColor = brightColor;
                previewPaint.setShader(new LinearGradient(
                        toScreenX(146f), 0f, toScreenX(527f), 0f,
                        blackColor,
                        brightColor,
                        Shader.TileMode.CLAMP
                ));
            }

            rectF.set(toScreenX(146f), toScreenY(365.3f), toScreenX(527f), toScreenY(387.3f));
            canvas.drawRoundRect(rectF, 11f * scale, 11f * scale, previewPaint);
            // The dot spans x 157 to 516, inset 11 units from each end of the 146 to 527 track,
            // the same mapping setValueFromX inverts.
            drawColorDot(canvas, toScreenX(value * 359f + 157f), toScreenY(376.3f));
        }

        // --- Palette swatches ---
        float paletteLeft = toScreenX(123f);
        float paletteTop = toScreenY(456f);
        float paletteRight = toScreenX(550f);
        float paletteBottom = toScreenY(512f);
        // A separate layer so the DST_IN fade below touches only the swatches, not the panel
        // behind them.
        int paletteSaveLayer = canvas.saveLayer(
                paletteLeft,
                paletteTop,
                paletteRight,
                paletteBottom,
                null
        );
        int totalSwatches = swatchCount();
        int customSwatchIndex = totalSwatches - 1;

        for (int i = 0; i < totalSwatches; i++) {
            // Swatch centres sit 50 units apart starting at 150; for example index 3 with
            // scrollX/scale = 40 is at 150 + 150 - 40 = 260.
            float swatchX = (float) i * 50f + 131f + 19f - scrollX / scale;

            // Skips swatches whose 30-unit half-width lies wholly outside the 123 to 550 strip.
            if (swatchX + 30f < 123f || swatchX - 30f > 550f) continue;

            boolean isCustomSwatch = (i == customSwatchIndex);
            // the custom swatch is highlighted while the editor is open
            boolean isSelected = isCustomSwatch ? isEditorOpen : !isEditorOpen && i == state.colorIndex;
            float strokeWidth = isSelected ? 6f : 4f;
            fillPaint.setColor(isSelected ? accentColor : white12Color);
            canvas.drawCircle(toScreenX(swatchX), toScreenY(483f), (strokeWidth + 19f) * scale, fillPaint);
            fillPaint.setColor(columnGapColor);
            canvas.drawCircle(toScreenX(swatchX), toScreenY(483f), scale * 21f, fillPaint);

            if (isCustomSwatch) {
                canvas.save();
                canvas.translate(toScreenX(swatchX), toScreenY(483f));
                canvas.drawCircle(0f, 0f, scale * 19f, huePaint);
                canvas.restore();
            } else {
                // Index PALETTE_SIZE is below the last index only when a custom colour exists, and
                // then it shows that colour.
                fillPaint.setColor(i == CrosshairSettings.PALETTE_SIZE ? state.customColor : IconDrawer.COLORS[i]);
                canvas.drawCircle(toScreenX(swatchX), toScreenY(483f), scale * 19f, fillPaint);
            }
        }

        // fade out the right edge of the palette
        LinearGradient swatchMask = new LinearGradient(
                paletteLeft,
                0f,
                paletteRight,
                0f,
                new int[]{Color.BLACK, Color.BLACK, 0},
                new float[]{0f, 0.88f, 1f},
                Shader.TileMode.CLAMP
        );
        clearPaint.setShader(swatchMask);
        canvas.drawRect(paletteLeft, paletteTop, paletteRight, paletteBottom, clearPaint);
        clearPaint.setShader(null);
        canvas.restoreToCount(paletteSaveLayer);

        // outer border
        strokePaint.setStrokeWidth(scale * 1.5f);
        strokePaint.setColor(accent50Color);
        buildPolygonPath(path,
                22f, 0.75f,
                538f, 0.75f,
                559.25f, 22f,
                559.25f, 498f,
                538f, 519.25f,
                22f, 519.25f,
                0.75f, 498f,
                0.75f, 22f
        );
        path.close();
        canvas.drawPath(path, strokePaint);

        // The corner accents are open polylines; they are stroked without closing the path.
        strokePaint.setStrokeWidth(scale * 3f);
        strokePaint.setColor(accentColor);

        // top-left corner accent
        buildPolygonPath(path,
                1.5f, 72f,
                1.5f, 22.6f,
                22.6f, 1.5f,
                132f, 1.5f
        );
        canvas.drawPath(path, strokePaint);

        // bottom-right corner accent
        buildPolygonPath(path,
                558.5f, 448f,
                558.5f, 497.4f,
                537.4f, 518.5f,
                428f, 518.5f
        );
        canvas.drawPath(path, strokePaint);

        // drip bar
        fillPaint.setColor(accentColor);
        buildPolygonPath(path,
                430f, 0f,
                520f, 0f,
                512f, 6f,
                438f, 6f
        );
        path.close();
        canvas.drawPath(path, fillPaint);

        // Matches the save before the panel clip at the start of onDraw.
        canvas.restore();

        if (needInvalidate) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Does nothing if the editor is closed. Confirming stores the edited colour as the custom
     * colour, selects it and scrolls the palette to the end; cancelling only drops the cached
     * colour.
     */
    public final void dismissEditor(boolean isConfirm) {
        if (!isEditorOpen) return;
        isEditorOpen = false;
        CrosshairSettings state = this.state;
        if (isConfirm) {
            state.customColor = state.cachedColor | 0xFF000000;
            state.hasCustomColor = true;
            state.colorIndex = CrosshairSettings.PALETTE_SIZE;
            scrollerX.forceFinished(true);
            // Called after hasCustomColor is set, so the limit already counts the newly added
            // swatch.
            scrollX = maxScrollX();
        }
        state.colorCached = false;
        invalidate();
        listener.onSettingsChanged(isConfirm);
    }

    /**
     * Lays the pad out as a plus sign on a 3 by 3 grid with a 58.67 by 46 unit pitch: 0 top, 1
     * left, 2 centre, 3 right, 4 bottom.
     */
    public static float[] swatchPosition(int index) {
        float x = (index == 1 ? 0 : index == 3 ? 2 : 1) * 58.666668f + 372f;
        float y = (index == 0 ? 0 : index == 4 ? 2 : 1) * 46f + 259.2f;
        return new float[]{x, y};
    }

    public static boolean isSliderTarget(int target) {
        return target == TARGET_SIZE_SLIDER || target == TARGET_ALPHA_SLIDER
                || target == TARGET_THICKNESS_SLIDER || target == TARGET_ROTATION_SLIDER;
    }

    /**
     * The panel's right edge sits 40 units in from the view's right edge (600 - 560).
     */
    public final float originX() {
        return (float) getWidth() - density * 600f;
    }

    /**
     * Centres the 520-unit-high panel vertically in the view.
     */
    public final float originY() {
        return (float) getHeight() / 2f - density * 260f;
    }

    /**
     * Ends a gesture: cancels the pad repeat, recycles the velocity tracker and clears the target
     * and drag flag.
     */
    public final void resetTouchState() {
        removeCallbacks(longPressRunnable);
        VelocityTracker tracker = velocityTracker;
        if (tracker != null) {
            tracker.recycle();
            velocityTracker = null;
        }
        touchTarget = 0;
        isDragging = false;
    }

    /**
     * Checks run in order and the first match wins: outside, rail, reset, toggle, open editor,
     * sliders, pad, palette. Reordering changes which control gets overlapping areas.
     */
    public final int hitTestTarget(float x, float y) {
        float density = this.density;
        float localX = (x - originX()) / density;
        float localY = (y - originY()) / density;
        if (localX < 0f || localY < 0f || localX > 560f || localY > 520f) {
            return TARGET_OUTSIDE;
        }
        // The whole rail, including the divider at 112 to 113, scrolls the shape list.
        if (localX < 113f) {
            return TARGET_LIST_Y;
        }
        // A 40 by 40 unit box around the reset icon at 463, 32.
        if (Math.abs(localX - 463f) <= 20f && Math.abs(localY - 32f) <= 20f) {
            return TARGET_RESET;
        }
        if (localX >= 484f && localX <= 542f && Math.abs(localY - 32f) <= 20f) {
            return TARGET_TOGGLE;
        }
        // While the editor is open this region returns one of the editor targets, so the sliders
        // and pad beneath cannot be reached.
        if (isEditorOpen && localX >= 131f && localX <= 542f && localY >= 58f && localY <= 446f) {
            if (containsRect(localX, localY, 140f, 67f, backWidth + 12f, 52f)) {
                return TARGET_EDITOR_BACK;
            }
            float okWidth = this.okWidth;
            if (containsRect(localX, localY, 527f - okWidth - 6f, 67f, okWidth + 12f, 52f)) {
                return TARGET_EDITOR_CONFIRM;
            }
            float dx = localX - 250f;
            float dy = localY - 229f;
            // 13456 is 116 squared, so the touch disc reaches 12 units past the 104-unit wheel,
            // which lets the edge be grabbed.
            if (dy * dy + dx * dx <= 13456f) {
                return TARGET_HUE_AREA;
            }
            if (containsRect(localX, localY, 138f, 341f, 397f, 56.299988f)) {
                return TARGET_BRIGHTNESS_SLIDER;
            }
            return TARGET_EDITOR_BODY;
        }
        // Each slider band is 50.3 units tall and starts 6 units above its label row, matching the
        // rows drawn at 58, 108.3, 158.6 and 208.9.
        if (localX >= 364f && localX <= 550f) {
            if (localY >= 52f && localY < 102.3f) {
                return TARGET_SIZE_SLIDER;
            }
            if (localY >= 102.3f && localY < 152.6f) {
                return TARGET_ALPHA_SLIDER;
            }
            if (localY >= 152.6f && localY < 202.90001f) {
                return TARGET_THICKNESS_SLIDER;
            }
            if (localY >= 202.90001f && localY < 253.20001f) {
                return TARGET_ROTATION_SLIDER;
            }
            for (int i = 0; i < 5; i++) {
                float[] pos = swatchPosition(i);
                // Each rect starts 3 units up and left of a cell and is one pitch in size, so the
                // rects tile the pad with no gaps between cells.
                if (containsRect(localX, localY, pos[0] - 3f, pos[1] - 3f, 58.666668f, 46f)) {
                    hoverIndex = i;
                    return TARGET_OFFSET_PAD;
                }
            }
        }
        // The palette strip stays reachable while the editor is open because the editor ends at y
        // 446.
        if (localY >= 456f && localY <= 512f && localX >= 123f && localX <= 550f) {
            return TARGET_LIST_X;
        }
        return TARGET_NONE;
    }

    /**
     * Arrow index to step: 1 and 3 change offsetX by -1 and +1, 0 and 4 change offsetY by -1 and
     * +1, and the centre cell (2) changes nothing.
     */
    public final void stepValue(int target) {
        int deltaX = target == 1 ? -1 : target == 3 ? 1 : 0;
        int deltaY = target == 0 ? -1 : target == 4 ? 1 : 0;
        CrosshairSettings state = this.state;

        // Offsets stay within -99 to 99; pressing at a limit leaves the values unchanged, so
        // nothing is redrawn or notified.
        int newX = CrosshairSettings.clamp(state.offsetX + deltaX, -99, 99);
        int newY = CrosshairSettings.clamp(state.offsetY + deltaY, -99, 99);

        if (newX != state.offsetX || newY != state.offsetY) {
            state.offsetX = newX;
            state.offsetY = newY;
            invalidate();
            listener.onSettingsChanged(false);
        }
    }

    /**
     * Edges are inclusive on all four sides.
     */
    public static boolean containsRect(float x, float y, float rectX, float rectY, float rectWidth, float rectHeight) {
        return x >= rectX && x <= rectX + rectWidth && y >= rectY && y <= rectY + rectHeight;
    }

    public final int getColorRes(int colorResId) {
        return ColorResolver.resolve(getContext(), colorResId);
    }

    /**
     * Despite the radius parameter the corners are cut straight: top-left and bottom-right are
     * chamfered by radius, the other two stay square.
     */
    public final void buildRoundedPath(Path path, float startX, float startY, float width, float height, float radius) {
        path.reset();
        path.moveTo(toScreenX(startX + radius), toScreenY(startY));
        path.lineTo(toScreenX(width + startX), toScreenY(startY));
        path.lineTo(toScreenX(width + startX), toScreenY(height + startY - radius));
        path.lineTo(toScreenX(width + startX - radius), toScreenY(height + startY));
        path.lineTo(toScreenX(startX), toScreenY(height + startY));
        path.lineTo(toScreenX(startX), toScreenY(startY + radius));
        path.close();
    }

    /**
     * A parallelogram whose top edge is shifted 8 units right of the bottom edge.
     */
    public final void buildTabPath(Path path, float startX, float startY, float width, float height) {
        path.reset();
        path.moveTo(toScreenX(startX + 8f), toScreenY(startY));
        path.lineTo(toScreenX(width + startX), toScreenY(startY));
        path.lineTo(toScreenX(width + startX - 8f), toScreenY(startY + height));
        path.lineTo(toScreenX(startX), toScreenY(startY + height));
        path.close();
    }

    /**
     * Takes x,y pairs in design units and leaves the path open; callers that fill call close
     * themselves. The coordinate count must be even.
     */
    public final void buildPolygonPath(Path path, float... coords) {
        path.reset();
        path.moveTo(toScreenX(coords[0]), toScreenY(coords[1]));
        for (int i = 2; i < coords.length; i += 2) {
            path.lineTo(toScreenX(coords[i]), toScreenY(coords[i + 1]));
        }
    }

    /**
     * A diagonal stripe across a box's bottom-right corner. For example 354, 446 with size 24 and
     * padding 8 gives points (354,422), (354,430), (338,446), (330,446).
     */
    public final void drawTab(Canvas canvas, float sourceX, float sourceY, float size, float padding) {
        float topY = sourceY - size;
        float leftX = sourceX - size;
        float[] vertices = {
                sourceX, topY,
                sourceX, topY + padding,
                padding + leftX, sourceY,
                leftX, sourceY
        };
        buildPolygonPath(path, vertices);
        path.close();
        fillPaint.setColor(accentColor);
        canvas.drawPath(path, fillPaint);
    }

    /**
     * The badge is the label width plus 10 units of padding on each side, drawn as a 17-unit-high
     * tab.
     */
    public final void drawBadge(Canvas canvas, String text, float startX, float startY) {
        float width = buttonPaint.measureText(text) / density + 20f;
        fillPaint.setColor(accentColor);
        buildTabPath(path, startX, startY, width, 17f);
        canvas.drawPath(path, fillPaint);
        OverlayRenderer.drawCenteredText(canvas, buttonPaint, text, toScreenX(startX + 10f), OverlayRenderer.baselineOffset(buttonPaint, false, toScreenY(startY + 2f)));
    }

    public final void drawSliderRow(Canvas canvas, float startY, String label, String value, float progress) {
        float labelX = toScreenX(372f);
        float labelY = toScreenY(startY);
        OverlayRenderer.drawCenteredText(canvas, labelPaint, label, labelX, TextMetrics.topBaseline(labelPaint, 0.992f, labelY));

        float valueRightX = toScreenX(542f);
        OverlayRenderer.drawCenteredText(canvas, valuePaint, value, valueRightX - valuePaint.measureText(value), OverlayRenderer.baselineOffset(valuePaint, true, toScreenY(0.27499962f + startY)));

        // The track runs 28.3 units below the row top and is 4 units high.
        float sliderY = startY + 14.299999f + 4f + 10f;
        // The thumb moves between 382 and 532, the same span setSliderFromX reads, so the drawn
        // thumb and the touch point agree.
        float thumbX = AbstractDecoder.clamp01(progress) * 150f + 382f;

        rectF.set(toScreenX(374f), toScreenY(sliderY - 2f), toScreenX(540f), toScreenY(sliderY + 2f));
        int trackColor = borderColor;
        fillPaint.setColor(trackColor);
        float corner = 2f * density;
        canvas.drawRoundRect(rectF, corner, corner, fillPaint);

        rectF.set(toScreenX(374f), toScreenY(sliderY - 2f), toScreenX(thumbX), toScreenY(sliderY + 2f));
        fillPaint.setColor(accentColor);
        canvas.drawRoundRect(rectF, corner, corner, fillPaint);
        canvas.drawCircle(toScreenX(thumbX), toScreenY(sliderY), density * 8f, fillPaint);
    }

    /**
     * Drawn from the bottom layer up: an optional shadow shifted 2 units down, a dark ring, a
     * white ring, then the colour being edited.
     */
    public final void drawColorDot(Canvas colorDotCanvas, float centerX, float centerY) {
        final float scale = this.density;
        if (this.ringPaint != null) {
            colorDotCanvas.drawCircle(centerX, 2f * scale + centerY, scale * 11f, this.ringPaint);
        }

        fillPaint.setColor(black35Color);
        colorDotCanvas.drawCircle(centerX, centerY, 12f * scale, fillPaint);
        fillPaint.setColor(whiteColor);
        colorDotCanvas.drawCircle(centerX, centerY, 11f * scale, fillPaint);
        fillPaint.setColor(state.cachedColor);
        colorDotCanvas.drawCircle(centerX, centerY, scale * 8f, fillPaint);
    }

    public final void setValueFromX(float x) {
        // Inverse of the dot placement in onDraw: x 157 gives 0 and x 516 gives 1, and the result
        // is clamped outside that span.
        value = AbstractDecoder.clamp01(((x - originX()) / density - 146f - 11f) / 359f);
        commitColor();
    }

    public final void setSliderFromX(int target, float x) {
        float left = toScreenX(382f);
        // Fraction along the 150-unit thumb span, clamped to 0 to 1.
        float fraction = AbstractDecoder.clamp01((x - left) / (toScreenX(532f) - left));
        CrosshairSettings state = this.state;
        if (target == TARGET_SIZE_SLIDER) {
            // For example fraction 0.5 gives size round(15) = 15, opacity 60 and thickness 125; an
            // unchanged value returns before redraw or notify.
            int rounded = Math.round(fraction * 20f + 5f);
            if (rounded == state.size) {
                return;
            }
            state.size = rounded;
        } else if (target == TARGET_ALPHA_SLIDER) {
            int rounded = Math.round(fraction * 80f + 20f);
            if (rounded == state.alpha) {
                return;
            }
            state.alpha = rounded;
        } else if (target == TARGET_THICKNESS_SLIDER) {
            int rounded = Math.round(fraction * 150f + 50f);
            if (rounded == state.thickness) {
                return;
            }
            state.thickness = rounded;
        } else {
            // Rotation spans 0 to 359 degrees, so a full drag never reaches 360.
            int rounded = Math.round(fraction * 359f);
            if (rounded == state.rotation) {
                return;
            }
            state.rotation = rounded;
        }
        invalidate();
        listener.onSettingsChanged(false);
    }

    public final void setHueFromXY(float x, float y) {
        float dx = x - originX();
        float density = this.density;
        // Position relative to the wheel centre at 250, 229, in wheel radii.
        float normY = ((y - originY()) / density - 229f) / 104f;
        double normX = (dx / density - 250f) / 104f;
        float distance = (float) Math.hypot(normX, normY);
        // Saturation is the distance from the centre, capped at 1 so presses in the 12-unit margin
        // clamp to the rim.
        saturation = Math.min(1f, distance);
        if (distance > 0f) {
            // atan2(x, -y) measures clockwise from straight up: directly above gives 0, directly
            // right gives 90. At the exact centre the hue is kept, since the angle there is
            // undefined.
            hue = (float) ((Math.toDegrees(Math.atan2(normX, -normY)) + 360.0) % 360.0);
        }
        commitColor();
    }

    /**
     * Builds the colour from the three HSV fields into cachedColor, the value the previews and the
     * confirm step use.
     */
    public final void commitColor() {
        float[] hsvReuse = hsvBuffer;
        hsvReuse[0] = hue;
        hsvReuse[1] = saturation;
        hsvReuse[2] = value;
        int color = Color.HSVToColor(hsvReuse);
        CrosshairSettings state = this.state;

        // The handles may move even when the colour does not, for example any hue at value 0 is
        // black, so the view is redrawn but the listener is not told.
        if (color == state.cachedColor) {
            invalidate();
        } else {
            state.cachedColor = color;
            invalidate();
            listener.onSettingsChanged(false);
        }
    }

    /**
     * The preset palette, plus the stored custom colour if one exists, plus the final hue-wheel
     * swatch.
     */
    public final int swatchCount() {
        return CrosshairSettings.PALETTE_SIZE + (state.hasCustomColor ? 1 : 0) + 1;
    }

    public final float maxScrollX() {
        float cellSize = 38f;
        float cellSpacing = 12f;
        float contentWidth = (float) swatchCount() * cellSize + 8f;
        // Content width is n 38-unit cells, n - 1 12-unit gaps and 8 units of padding at each end,
        // less the 427-unit visible strip. For example 10 swatches give 380 + 108 + 16 - 427 = 77
        // units.
        return Math.max(0f, ((float) (swatchCount() - 1) * cellSpacing + contentWidth + 8f - 427f) * density);
    }

    public final float maxScrollY() {
        float itemHeight = 72f;
        float itemSpacing = 8f;
        int shapeCount = IconDrawer.SHAPE_COUNT;
        // Content height is the rows at 72 units each, 8-unit gaps and 14-unit margins top and
        // bottom, less the 520-unit panel. For example 26 shapes give 1872 + 200 + 28 - 520 = 1580
        // units.
        float contentHeight = (float) (shapeCount - 1) * itemSpacing + ((float) shapeCount * itemHeight + 14f) + 14f;
        return Math.max(0f, (contentHeight - 520f) * density);
    }

    /**
     * Design units to view pixels; originX is recomputed on each call, so the result follows the
     * current view width.
     */
    public final float toScreenX(float x) {
        float origin = originX();
        return x * density + origin;
    }

    public final float toScreenY(float y) {
        float origin = originY();
        return y * density + origin;
    }
}
