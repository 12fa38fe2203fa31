/*
 * A custom Android View draws a sensitivity-settings screen and maps touches back to its controls.
 * Every shape is laid out in fixed design units, and toScreenX and toScreenY convert those units
 * through the host's mapping. initPaints must run first, because onDraw draws nothing while
 * headerPaint is null. After that, onDraw repaints the whole screen on a 33 ms loop and reads
 * AnimatedValue fields to build each frame. setSelection, setValue and setValueFromX change the
 * working `state` copy, and hitTestTarget returns the control ids that onDraw compares against
 * `hitTarget` to show a pressed control.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;

import java.util.Locale;

public final class SensitivityPreviewView extends View {
    /**
     * Design-unit x,y pairs for the top edge of the backdrop outline, running left to right from
     * (0,70) to (1160,70). buildCurvePath walks these eight points first.
     */
    public static final float[] topCurvePoints = new float[]{0.0F, 70.0F, 30.0F, 44.0F, 430.0F, 12.0F, 476.0F, 0.0F, 684.0F, 0.0F, 730.0F, 12.0F, 1130.0F, 44.0F, 1160.0F, 70.0F};
    /**
     * X positions of the bottom edge, listed right to left so the path runs back toward its start
     * before closing. Each entry pairs with the same index in topCurveOffsets and
     * bottomCurveOffsets.
     */
    public static final float[] bottomCurveXs = new float[]{1160.0F, 1130.0F, 730.0F, 684.0F, 476.0F, 430.0F, 30.0F, 0.0F};
    /**
     * Bottom-edge y values used when buildCurvePath gets progress 0. For example, at index 3 (x
     * 684) the edge sits at y 256.
     */
    public static final float[] topCurveOffsets = new float[]{180.0F, 210.0F, 244.0F, 256.0F, 256.0F, 244.0F, 210.0F, 180.0F};
    /**
     * Bottom-edge y values used at progress 1; between 0 and 1 the y is interpolated linearly. For
     * example, index 0 at progress 0.5 gives 180 + (340 - 180) * 0.5 = 260.
     */
    public static final float[] bottomCurveOffsets = new float[]{340.0F, 370.0F, 404.0F, 420.0F, 420.0F, 404.0F, 370.0F, 340.0F};
    /**
     * Positions of the four colours in the backdrop gradient, which spans design y 0 to 420.
     * LinearGradient requires the colour and position arrays to have the same length, so
     * theme.sensitivityColors needs four entries.
     */
    public static final float[] gradientStops = new float[]{0.0F, 0.7F, 0.88F, 1.0F};
    /**
     * Cubic Bézier easing whose first control point has y 1.5, so the output overshoots past 1
     * before settling at 1.
     */
    public static final PathInterpolator easeOutInterpolator = new PathInterpolator(0.3F, 1.5F, 0.5F, 1.0F);
    /**
     * Milder overshoot curve (control y 1.3) that setSelection uses for the 400 ms slide of the
     * zone highlight.
     */
    public static final PathInterpolator easeInterpolator = new PathInterpolator(0.3F, 1.3F, 0.5F, 1.0F);
    /**
     * Left edge of the highlighted zone for each zone index 0..3, as a percentage of the preview
     * width. Only zone 2 starts at the middle.
     */
    public static final float[] targetOffsets = new float[]{0.0F, 0.0F, 50.0F, 0.0F};
    /**
     * Width of each zone as a percentage of the preview width. For zone 2, offset 50 plus width 50
     * covers the right half; zones 1 and 3 span the full width.
     */
    public static final float[] targetRanges = new float[]{50.0F, 100.0F, 50.0F, 100.0F};
    /**
     * Supplies the Context, the theme and the design-to-screen conversion through mapX and
     * scaleDp.
     */
    public final FeatureWheelView host;
    /**
     * Source of every font, colour and the strokeWidth scale factor used when sizing drawn
     * elements.
     */
    public final OverlayRenderer theme;
    public final SettingsListener listener;
    /**
     * Read once from ZyCore.premium() at construction. It fixes maxValue and decides whether the
     * locked slider range and the capped badge are drawn.
     */
    public final boolean isPremium;
    /**
     * When false, onDraw dims the content to 35% and overlays a warning card, and hitTestTarget
     * can report only the close control, the back label and that card.
     */
    public final boolean compact;
    /**
     * Upper bound for slider values: 5 when premium, otherwise 3. setValue clamps to it and onDraw
     * clamps displayed values to it.
     */
    public final float maxValue;
    /**
     * Time origin for the 1600 ms pulse ring drawn at the preview marker.
     */
    public final long startTimeMs;
    /**
     * The first row's toggle reads this value as knob position and rowAnimB as its colour blend;
     * both start at 1 or 0 from state.global.
     */
    public final AnimatedValue rowAnimA;
    public final AnimatedValue rowAnimB;
    /**
     * Knob position and colour blend for the second row's toggle (with rowAnimD), both seeded from
     * state.acceleration.
     */
    public final AnimatedValue rowAnimC;
    public final AnimatedValue rowAnimD;
    /**
     * Animated left edge of the zone highlight, in percent of the preview width; sliderAnimW is
     * its width in the same units.
     */
    public final AnimatedValue sliderAnimX;
    public final AnimatedValue sliderAnimW;
    /**
     * Goes from 0 to 1 as the rectangular zone highlight gives way to the circular thumb. Its
     * target is 1 only for zone 3.
     */
    public final AnimatedValue enableAnim;
    /**
     * Opacity of the whole preview group (bezel, picture and zone selector). It starts at 1 when
     * global is on and 0.35 when off.
     */
    public final AnimatedValue alphaAnim;
    /**
     * Blend for the save button fill, from accent (0) toward the high-contrast text colour (1). It
     * starts at 0.
     */
    public final AnimatedValue zeroAnim;
    /**
     * One animated highlight per zone segment. The array length (4) also sets segment width and
     * hit ranges, and must match the lengths of zoneNames, targetOffsets and targetRanges, since
     * all are indexed by the same zone.
     */
    public final AnimatedValue[] optionAnims;
    /**
     * Fill for the backdrop. Its gradient shader is rebuilt lazily in onDraw whenever
     * lastGradientHeight is not 420.
     */
    public final Paint backgroundPaint;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public final Paint iconPaint;
    /**
     * Single path shared by every build and draw helper. Each helper resets it, so a built shape
     * must be drawn before the next helper call overwrites it.
     */
    public final Path scratchPath;
    public final String titleText;
    public final String backText;
    public final String featureText;
    public final String headingText;
    public final String descText;
    public final String enableTitle;
    public final String enableSub;
    public final String accelTitle;
    public final String accelSub;
    public final String gameDefaultText;
    public final String cancelText;
    public final String saveText;
    public final String savedText;
    public final String axisYText;
    public final String axisXText;
    public final String maxFreeText;
    public final String fireTitle;
    public final String fireSub;
    public final String accessTitle;
    public final String accessSub;
    public final String accessButtonText;
    public final String summaryFormat;
    public final String areaFormat;
    public final String[] zoneNames;
    /**
     * Vertical shift of the content, multiplied by strokeWidth. onDraw translates the content by
     * it, and isInsideRect subtracts it from touch y so hit areas follow the drawing.
     */
    public float slideOffset;
    public Paint headerPaint;
    public Paint smallLabelPaint;
    public Paint subtitlePaint;
    public Paint sectionPaint;
    public Paint rowTitlePaint;
    public Paint rowSubPaint;
    public Paint valuePaint;
    public Paint summaryPaint;
    public Paint labelPaint;
    public Paint trailingPaint;
    public Paint axisLabelPaint;
    public Paint buttonPaint;
    public Paint valueTextPaint;
    public Paint badgePaint;
    public Paint warningTitlePaint;
    public Paint warningBodyPaint;
    public Paint buttonTextPaint;
    /**
     * Wrapping paint for the description layout, copied from a 13-unit regular text paint.
     */
    public TextPaint textPaint;
    /**
     * Wrapped description text. Its line count also sets where the two rows are drawn and where
     * their hit rectangles lie.
     */
    public StaticLayout summaryLayout;
    public Paint gradientPaint;
    /**
     * Set to -1 to force onDraw to rebuild the backdrop shader. initPaints does this because the
     * screen mapping may have changed.
     */
    public float lastGradientHeight;
    public Paint saveTextPaint;
    public Paint dotGlowPaint;
    public Paint focusStrokePaint;
    public Paint focusPaint;
    public Paint shadowPaint;
    public Paint iconHighlightPaint;
    /**
     * Decoded only the first time initPaints runs and kept across later calls. onDraw skips the
     * picture if decoding produced null.
     */
    public Bitmap previewBitmap;
    /**
     * One gradient paint per axis (index 0 for Y, 1 for X). sliderGradientCache stores the fill
     * width each shader was built for, and -1 forces a rebuild.
     */
    public final Paint[] sliderPaints;
    public final float[] sliderGradientCache;
    /**
     * Zone index for which lastAreaText was formatted; -1 means nothing has been formatted yet.
     */
    public int lastSelectedIndex;
    /**
     * Per-axis last displayed value and its "%.2f" string, so a label is formatted again only when
     * its value changes.
     */
    public final float[] cachedValues;
    public final String[] cachedLabels;
    /**
     * Rounded outline of previewRect (radius 13 × scale). It clips the picture, the zone overlays
     * and the markers.
     */
    public final Path clipPath;
    /**
     * Bezel rectangle in screen pixels. shadowRect is the same rectangle grown by one scale unit
     * on each side to form a rim.
     */
    public final RectF outerRect;
    public final RectF shadowRect;
    /**
     * Inner screen area, inset 6 design units from outerRect on every side.
     */
    public final RectF previewRect;
    public final RectF bitmapDestRect;
    /**
     * Reused every frame to scale the backdrop's RGB channels by colorScale.
     */
    public final ColorMatrix colorMatrix;
    /**
     * Flags 3 combine ANTI_ALIAS_FLAG (1) and FILTER_BITMAP_FLAG (2), so the scaled preview
     * picture is smoothed.
     */
    public final Paint bitmapPaint;
    /**
     * Bottom-edge progress passed to buildCurvePath for the filled backdrop, from 0 (top offsets)
     * to 1 (bottom offsets).
     */
    public float pathProgress;
    /**
     * These three alphas gate the backdrop, frame and content layers; a layer is skipped at 0 or
     * below and clamped to [0,1] otherwise.
     */
    public float backgroundAlpha;
    public float panelAlpha;
    public float contentAlpha;
    /**
     * RGB multiplier for the backdrop. At exactly 1 the colour filter is removed.
     */
    public float colorScale;
    /**
     * Holds one of the ids returned by hitTestTarget. onDraw shrinks the matching control: 5 and 6
     * are the two buttons, 7/8 and 10/11 the minus/plus boxes, 13 the last row, and 14 rotates the
     * close hexagon 90°.
     */
    public int hitTarget;
    public int pressedTarget;
    /**
     * When true, the save button shows savedText and drops its icon and the extra width reserved
     * for it.
     */
    public boolean isSaved;
    public boolean layoutDirty;
    /**
     * Cache key for lastSummaryText: the zone and the two clamped values (lastMinValue for Y,
     * lastMinValue1 for X) it was formatted from.
     */
    public int lastSelected;
    public String lastSummaryText;
    public float lastMinValue;
    public float lastMinValue1;
    public String lastAreaText;
    /**
     * Configuration handed in at construction. `state` starts as initialState.copy(), and the
     * setters write only through `state`.
     */
    public SensitivityConfig initialState;
    public SensitivityConfig state;
    /**
     * Fractions of the preview area: [0] is the thumb's x as a share of width, [1] its y as a
     * share of height, and [2] its radius as a share of height, never smaller than 5 scale units.
     */
    public final float[] thumbOffsets;

    /**
     * Sets the fixed fields, seeds every animated value at the current state so nothing animates
     * on first show, and loads all display strings. Paints and geometry are left for initPaints,
     * because they depend on the host's scale. state.zone must be 0..3, since it indexes the
     * four-entry arrays here.
     */
    public SensitivityPreviewView(FeatureWheelView host, SensitivityConfig initialState, float[] thumbOffsets, boolean compact, SettingsListener listener) {
        super(host.getContext());
        this.colorScale = 1.0F;
        this.backgroundAlpha = 1.0F;
        this.panelAlpha = 1.0F;
        this.contentAlpha = 1.0F;
        this.optionAnims = new AnimatedValue[4];
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so these paints draw smoothed edges.
        this.backgroundPaint = new Paint(1);
        this.strokePaint = new Paint(1);
        this.fillPaint = new Paint(1);
        this.iconPaint = new Paint(1);
        this.scratchPath = new Path();
        new RectF();
        this.lastGradientHeight = -1.0F;
        this.sliderPaints = new Paint[]{new Paint(1), new Paint(1)};
        // -1 never equals a real fill width, so both slider gradients are built on their first
        // draw.
        this.sliderGradientCache = new float[]{-1.0F, -1.0F};
        this.lastSelectedIndex = -1;
        this.cachedValues = new float[2];
        this.cachedLabels = new String[2];
        this.clipPath = new Path();
        this.outerRect = new RectF();
        this.shadowRect = new RectF();
        this.previewRect = new RectF();
        this.bitmapDestRect = new RectF();
        this.colorMatrix = new ColorMatrix();
        this.bitmapPaint = new Paint(3);
        this.hitTarget = 0;
        this.pressedTarget = -1;
        this.lastSelected = -1;
        this.host = host;
        this.theme = host.theme;
        this.listener = listener;
        this.compact = compact;
        this.initialState = initialState;
        this.thumbOffsets = thumbOffsets;
        this.state = initialState.copy();
        this.isPremium = ZyCore.premium();
        // Free users get a range of 1 to 3; premium users get the full 1 to 5 of the slider track.
        this.maxValue = this.isPremium ? 5.0F : 3.0F;
        this.startTimeMs = SystemClock.uptimeMillis();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.MITER);
        this.rowAnimA = this.newAnim(this.state.global ? 1.0F : 0.0F);
        this.rowAnimB = this.newAnim(this.state.global ? 1.0F : 0.0F);
        this.rowAnimC = this.newAnim(this.state.acceleration ? 1.0F : 0.0F);
        this.rowAnimD = this.newAnim(this.state.acceleration ? 1.0F : 0.0F);
        // The highlight starts already at its target for the current zone. For example, zone 2
        // gives an offset of 50 and a range of 50.
        this.sliderAnimX = this.newAnim(targetOffsets[this.state.zone]);
        this.sliderAnimW = this.newAnim(targetRanges[this.state.zone]);
        this.enableAnim = this.newAnim(this.state.zone == 3 ? 1.0F : 0.0F);
        // When global is off, the preview group starts at 35% opacity.
        this.alphaAnim = this.newAnim(this.state.global ? 1.0F : 0.35F);
        this.zeroAnim = this.newAnim(0.0F);

        // Exactly one segment starts highlighted: the one whose index equals state.zone.
        for (int i = 0; i < this.optionAnims.length; ++i) {
            this.optionAnims[i] = this.newAnim(this.state.zone == i ? 1.0F : 0.0F);
        }

        this.titleText = this.theme.context.getString(R.string.tp_sensi_title);
        this.backText = this.theme.context.getString(R.string.tp_sensi_back);
        this.featureText = this.theme.context.getString(R.string.tp_sensi_feature);
        this.headingText = this.theme.context.getString(R.string.tp_sensi_heading);
        this.descText = this.theme.context.getString(R.string.tp_sensi_desc);
        this.enableTitle = this.theme.context.getString(R.string.tp_sensi_row_enable_title);
        this.enableSub = this.theme.context.getString(R.string.tp_sensi_row_enable_sub);
        this.accelTitle = this.theme.context.getString(R.string.tp_sensi_row_accel_title);
        this.accelSub = this.theme.context.getString(R.string.tp_sensi_row_accel_sub);
        this.gameDefaultText = this.theme.context.getString(R.string.tp_sensi_game_default);
        this.cancelText = this.theme.context.getString(R.string.tp_sensi_cancel);
        this.saveText = this.theme.context.getString(R.string.tp_sensi_save);
        this.savedText = this.theme.context.getString(R.string.tp_sensi_saved);
        this.axisYText = this.theme.context.getString(R.string.tp_sensi_axis_y);
        this.axisXText = this.theme.context.getString(R.string.tp_sensi_axis_x);
        this.maxFreeText = this.theme.context.getString(R.string.tp_sensi_max_free);
        this.fireTitle = this.theme.context.getString(R.string.tp_sensi_fire_title);
        this.fireSub = this.theme.context.getString(R.string.tp_sensi_fire_sub);
        this.accessTitle = this.theme.context.getString(R.string.tp_access_title);
        this.accessSub = this.theme.context.getString(R.string.tp_access_sub);
        this.accessButtonText = this.theme.context.getString(R.string.tp_access_btn);
        this.summaryFormat = this.theme.context.getString(R.string.tp_sensi_summary);
        this.areaFormat = this.theme.context.getString(R.string.tp_sensi_area);
        // Order matters: index 0 is shown over the left half, 1 over the full width, 2 over the
        // right half and 3 with the circular thumb, matching targetOffsets, targetRanges and
        // enableAnim.
        this.zoneNames = new String[]{this.theme.context.getString(R.string.tp_sensi_zone_left), this.theme.context.getString(R.string.tp_sensi_zone_all), this.theme.context.getString(R.string.tp_sensi_zone_right), this.theme.context.getString(R.string.tp_sensi_zone_focus)};
    }

    // Layout coordinates are offset by (60, 10) before mapping to screen space.
    public final float toScreenX(float x) {
        // X goes through host.mapX after the 60-unit shift; for example, design x 580 becomes
        // mapX(640).
        return this.host.mapX((x + 60.0F));
    }

    /**
     * Y goes through host.scaleDp after the 10-unit shift; for example, design y 420 becomes
     * scaleDp(430).
     */
    public final float toScreenY(float y) {
        return this.host.scaleDp((y + 10.0F));
    }

    /**
     * Builds every paint, the text layout, the preview bitmap and the screen-space rectangles from
     * theme.strokeWidth and the host mapping. It must run before onDraw shows anything and should
     * run again whenever that scale or mapping changes. It also clears both gradient caches so
     * shaders follow the new positions.
     */
    public final void initPaints() {
        OverlayRenderer theme = this.theme;
        float scale = theme.strokeWidth;
        this.headerPaint = OverlayRenderer.createTextPaint(theme.oxaniumSemibold, 14.0F, 0.26F, theme.colorTextHigh, scale);
        this.smallLabelPaint = OverlayRenderer.createTextPaint(theme.oxaniumSemibold, 11.0F, 0.22F, theme.colorAccent, scale);
        this.subtitlePaint = OverlayRenderer.createTextPaint(theme.oxaniumSemibold, 11.0F, 0.30F, theme.colorAccent, scale);
        this.sectionPaint = OverlayRenderer.createTextPaint(theme.fontBold, 20.0F, 0.02F, theme.colorTextHigh, scale);
        this.rowTitlePaint = OverlayRenderer.createTextPaint(theme.fontSemibold, 15.0F, 0.0F, theme.colorTextHigh, scale);
        this.rowSubPaint = OverlayRenderer.createTextPaint(theme.fontRegular, 12.0F, 0.0F, theme.colorTextMuted, scale);
        this.valuePaint = OverlayRenderer.createTextPaint(theme.oxaniumBold, 10.0F, 0.16F, theme.colorOnAccent, scale);
        this.axisLabelPaint = OverlayRenderer.createTextPaint(theme.fontSemibold, 12.0F, 0.08F, theme.colorOverlayLabel, scale);
        this.summaryPaint = OverlayRenderer.createTextPaint(theme.oxaniumSemibold, 11.0F, 0.16F, theme.colorOverlayMuted, scale);
        this.buttonPaint = OverlayRenderer.createTextPaint(theme.fontBold, 14.0F, 0.2F, theme.colorTextHigh, scale);
        this.labelPaint = OverlayRenderer.createTextPaint(theme.oxaniumBold, 12.0F, 0.0F, theme.colorOnAccent, scale);
        this.trailingPaint = OverlayRenderer.createTextPaint(theme.fontSemibold, 15.0F, 0.03F, theme.colorTextHigh, scale);
        this.valueTextPaint = OverlayRenderer.createTextPaint(theme.oxaniumBold, 26.0F, 0.0F, theme.colorWhite, scale);
        this.badgePaint = OverlayRenderer.createTextPaint(theme.oxaniumBold, 10.0F, 0.16F, theme.colorOverlayGoldInk, scale);
        this.warningTitlePaint = OverlayRenderer.createTextPaint(theme.oxaniumBold, 13.0F, 0.20F, theme.colorOverlayCoral, scale);
        this.warningBodyPaint = OverlayRenderer.createTextPaint(theme.fontRegular, 12.0F, 0.0F, theme.colorOverlayMuted, scale);
        this.buttonTextPaint = OverlayRenderer.createTextPaint(theme.oxaniumBold, 11.0F, 0.18F, theme.colorOnAccent, scale);
        this.textPaint = new TextPaint(OverlayRenderer.createTextPaint(theme.fontRegular, 13.0F, 0.0F, theme.colorTextMuted, scale));
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        // Lines are spaced at 1.45 × text size. extraSpacing is the gap added on top of the font's
        // own height; for example, size 20 px gives a 29 px line, and natural ascent-to-descent of
        // 23 px leaves 6 px extra.
        float lineHeight = this.textPaint.getTextSize() * 1.45F;
        float extraSpacing = lineHeight - (metrics.descent - metrics.ascent);
        String text = this.descText;
        // The wrap width is 366 design units times scale, the same width as the rows drawn below
        // the text.
        this.summaryLayout = StaticLayout.Builder.obtain(text, 0, text.length(), this.textPaint, Math.round(366.0F * scale)).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(extraSpacing, 1.0F).setIncludePad(false).build();
        this.lastGradientHeight = -1.0F;
        if (this.previewBitmap == null) {
            int targetW = Math.round(244.0F * scale);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth without allocating pixels, so the sample size
            // can be chosen first.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(this.getResources(), R.drawable.sensi_preview, options);

            // Largest power-of-two sample size that keeps at least twice the target width.
            int sampleSize = 1;
            // Worked example: outWidth 2000 and targetW 244 give a threshold of 488. 2000/2 = 1000
            // passes, 2000/4 = 500 passes, and 2000/8 = 250 fails, so the sample size is 4 and the
            // decoded width is 500.
            while (options.outWidth / (sampleSize * 2) >= targetW * 2) {
                sampleSize *= 2;
            }

            BitmapFactory.Options loadOptions = new BitmapFactory.Options();
            loadOptions.inSampleSize = sampleSize;
            this.previewBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sensi_preview, loadOptions);
        }

        // Each blurred glow paint built here is drawn only behind an isApi28OrAbove check in the
        // drawing code.
        this.focusStrokePaint = OverlayRenderer.createBlurPaint(this.theme.colorAccent, 4.0F * scale);
        this.focusStrokePaint.setStyle(Paint.Style.STROKE);
        this.focusStrokePaint.setStrokeJoin(Paint.Join.MITER);
        this.focusStrokePaint.setStrokeWidth(2.5F * scale);
        this.shadowPaint = OverlayRenderer.createBlurPaint(this.theme.colorBlack50, 30.0F * scale);
        this.dotGlowPaint = OverlayRenderer.createBlurPaint(this.theme.colorAccent, 10.0F * scale);
        this.focusPaint = OverlayRenderer.createBlurPaint(this.theme.colorAccent60, 10.0F * scale);
        this.iconHighlightPaint = OverlayRenderer.createBlurPaint(this.theme.colorAccent, 14.0F * scale);
        this.saveTextPaint = OverlayRenderer.createTextPaint(this.theme.fontBold, 14.0F, 0.18F, this.theme.colorOnAccent, scale);
        // The bezel spans design x 452 to 708, the same 256-unit width and left edge as the zone
        // selector row below it.
        float left = this.toScreenX(452.0F);
        float top = this.toScreenY(52.0F);
        float right = this.toScreenX(708.0F);
        float bottom = this.toScreenY(172.0F);
        this.outerRect.set(left, top, right, bottom);
        this.shadowRect.set(this.outerRect.left - scale, this.outerRect.top - scale, this.outerRect.right + scale, this.outerRect.bottom + scale);
        left = this.toScreenX(458.0F);
        top = this.toScreenY(58.0F);
        right = this.toScreenX(702.0F);
        bottom = this.toScreenY(166.0F);
        this.previewRect.set(left, top, right, bottom);
        this.clipPath.reset();
        // The picture and overlays are later clipped to this rounded rectangle, so anything
        // spilling past the preview corners stays hidden.
        this.clipPath.addRoundRect(this.previewRect, 13.0F * scale, 13.0F * scale, Path.Direction.CW);
        float width = this.outerRect.width();
        float height = this.outerRect.height();
        // At 135° both sin and -cos equal about 0.707, so the gradient runs toward the bottom
        // right. `span` is the rectangle's length along that direction. For example, a 256 × 120
        // px rectangle gives 0.707 × 376 ≈ 265.9, putting the endpoints about 94 px right and down
        // on either side of the centre.
        float angle = 135.0F;
        double radians = Math.toRadians(angle);
        float sinA = (float)Math.sin(radians);
        radians = Math.toRadians(angle);
        float cosNegA = (float)(-Math.cos(radians));
        float span = Math.abs(width * sinA) + Math.abs(height * cosNegA);
        this.gradientPaint = new Paint(1);
        this.gradientPaint.setShader(new LinearGradient(this.outerRect.centerX() - sinA * span / 2.0F, this.outerRect.centerY() - cosNegA * span / 2.0F, this.outerRect.centerX() + sinA * span / 2.0F, this.outerRect.centerY() + cosNegA * span / 2.0F, this.theme.colorBezel0, this.theme.colorBezel1, Shader.TileMode.CLAMP));
        // Slider gradients are tied to screen positions, so both are marked stale here.
        this.sliderGradientCache[1] = -1.0F;
        this.sliderGradientCache[0] = -1.0F;
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn, and no repaint is scheduled, until initPaints has created headerPaint.
        // Once it has, every pass ends by posting the next redraw on a 33 ms grid. For example, at
        // uptime 1000, 1000 % 33 = 10 gives a 23 ms delay, landing on 1023, a multiple of 33.
        if (this.headerPaint != null) {
            int color;
            // A single timestamp per frame drives the pulse ring's phase.
            long now = SystemClock.uptimeMillis();
            if (!(this.backgroundAlpha <= 0.0F)) {
                boolean hasColorAdjust;
                // The shader spans design y 0 to 420. The check rebuilds it only after initPaints
                // resets the marker to -1.
                if (this.lastGradientHeight != 420.0F) {
                    this.lastGradientHeight = 420.0F;
                    this.backgroundPaint.setShader(new LinearGradient(0.0F, this.toScreenY(0.0F), 0.0F, this.toScreenY(420.0F), this.theme.sensitivityColors, gradientStops, Shader.TileMode.CLAMP));
                }

                // A new ColorMatrixColorFilter is created on every frame in which colorScale
                // differs from 1.
                hasColorAdjust = this.colorScale != 1.0F;
                if (hasColorAdjust) {
                    this.colorMatrix.setScale(this.colorScale, this.colorScale, this.colorScale, 1.0F);
                    this.backgroundPaint.setColorFilter(new ColorMatrixColorFilter(this.colorMatrix));
                } else {
                    this.backgroundPaint.setColorFilter(null);
                }

                // Alpha is applied just for this draw and put back to 255 afterwards, so the
                // paint's stored state stays fully opaque.
                this.backgroundPaint.setAlpha(Math.round(MathUtils.clamp01(this.backgroundAlpha) * 255.0F));
                this.buildCurvePath(this.pathProgress);
                canvas.drawPath(this.scratchPath, this.backgroundPaint);
                this.backgroundPaint.setAlpha(255);
            }

            // The frame is always outlined with progress 1, the fully extended shape, whatever
            // pathProgress the backdrop uses.
            if (this.panelAlpha > 0.0F) {
                color = this.theme.colorAccent;
                float scale = this.theme.strokeWidth;
                int panelAlpha = Math.round(MathUtils.clamp01(this.panelAlpha) * 255.0F);
                int saveCount;
                // An offscreen layer is used only when the frame is translucent. A plain save at
                // full opacity keeps the later restoreToCount symmetric while avoiding the layer
                // cost.
                if (panelAlpha < 255) {
                    saveCount = canvas.saveLayerAlpha(0.0F, 0.0F, this.getWidth(), this.getHeight(), panelAlpha);
                } else {
                    saveCount = canvas.save();
                }

                this.buildCurvePath(1.0F);
                this.strokePaint.setColor(color);
                this.strokePaint.setStrokeWidth(scale * 1.5F);
                this.strokePaint.setMaskFilter(null);
                canvas.drawPath(this.scratchPath, this.strokePaint);
                // These highlight strokes retrace the top notch (topCurvePoints 430..730 at y
                // 12/0) and the bottom notch at y 404/420, the bottomCurveOffsets values.
                this.strokePolyline(canvas, new float[]{430.0F, 12.0F, 476.0F, 0.0F, 684.0F, 0.0F, 730.0F, 12.0F});
                this.strokePolyline(canvas, new float[]{430.0F, 404.0F, 476.0F, 420.0F, 684.0F, 420.0F, 730.0F, 404.0F});
                this.strokePaint.setColor(this.theme.colorAccent30);
                this.strokePaint.setStrokeWidth(scale);
                // A thinner, fainter guide line runs parallel to and just inside the top and
                // bottom outline edges.
                this.buildPolyline(new float[]{150.0F, 46.0F, 434.0F, 23.0F, 480.0F, 11.0F, 680.0F, 11.0F, 726.0F, 23.0F, 1010.0F, 46.0F});
                canvas.drawPath(this.scratchPath, this.strokePaint);
                this.buildPolyline(new float[]{150.0F, 374.0F, 434.0F, 398.0F, 480.0F, 409.0F, 680.0F, 409.0F, 726.0F, 398.0F, 1010.0F, 374.0F});
                canvas.drawPath(this.scratchPath, this.strokePaint);
                this.strokePaint.setColor(this.theme.colorAccent18);
                canvas.drawLine(this.toScreenX(440.0F), this.toScreenY(70.0F), this.toScreenX(440.0F), this.toScreenY(330.0F), this.strokePaint);
                canvas.drawLine(this.toScreenX(720.0F), this.toScreenY(70.0F), this.toScreenX(720.0F), this.toScreenY(330.0F), this.strokePaint);
                // A small closed tab on the left edge, from y 180 to 224, filled in accent colour.
                this.buildPolyline(new float[]{0.0F, 180.0F, 8.0F, 188.0F, 8.0F, 216.0F, 0.0F, 224.0F});
                this.scratchPath.close();
                this.fillPaint.setColor(color);
                canvas.drawPath(this.scratchPath, this.fillPaint);
                canvas.restoreToCount(saveCount);
            }

            if (this.contentAlpha > 0.0F) {
                int contentAlpha = Math.round(MathUtils.clamp01(this.contentAlpha) * 255.0F);
                // Outside compact mode the content is dimmed to 35%; for example, full alpha 255
                // becomes round(89.25) = 89.
                if (!this.compact) {
                    contentAlpha = Math.round((float)contentAlpha * 0.35F);
                }

                int saveCount;
                if (contentAlpha < 255) {
                    saveCount = canvas.saveLayerAlpha(0.0F, 0.0F, this.getWidth(), this.getHeight(), contentAlpha);
                } else {
                    saveCount = canvas.save();
                }

                color = this.theme.colorAccent;
                int coralColor = this.theme.colorOverlayCoral;
                int onAccentColor = this.theme.colorOnAccent;
                // Every content element below this line shifts by slideOffset; isInsideRect
                // applies the same shift to touches.
                canvas.translate(0.0F, this.slideOffset * this.theme.strokeWidth);
                float scale = this.theme.strokeWidth;
                // The title is centred on design x 580 with 34 × scale of extra width, leaving
                // room for a diamond and its gap on each side.
                float titleWidth = this.headerPaint.measureText(this.titleText) + 34.0F * scale;
                float startX = this.toScreenX(580.0F) - titleWidth / 2.0F;
                float centerY = this.toScreenY(20.0F) + OverlayRenderer.lineHeight(this.headerPaint, true) / 2.0F;
                this.drawDiamond(canvas, startX + 2.5F * scale, centerY);
                OverlayRenderer.drawCenteredText(canvas, this.headerPaint, this.titleText, startX + 17.0F * scale, OverlayRenderer.baselineOffset(this.headerPaint, true, this.toScreenY(20.0F)));
                this.drawDiamond(canvas, startX + titleWidth - 2.5F * scale, centerY);
                scale = this.theme.strokeWidth;
                this.iconPaint.setColor(color);
                OverlayRenderer.drawIcon(canvas, "chevron_left", this.toScreenX(62.0F), this.toScreenY(72.0F), 20.0F * scale, this.iconPaint);
                OverlayRenderer.drawCenteredText(canvas, this.smallLabelPaint, this.backText, this.toScreenX(76.0F), OverlayRenderer.baselineOffset(this.smallLabelPaint, true, TextMetrics.lineCenterY(this.smallLabelPaint, true, 2.0F, this.toScreenY(72.0F))));
                this.fillPaint.setColor(color);
                OverlayRenderer.buildHexagonPath(this.scratchPath, this.toScreenX(52.0F), this.toScreenY(94.0F), 44.0F * scale, 38.0F * scale);
                canvas.drawPath(this.scratchPath, this.fillPaint);
                this.iconPaint.setColor(onAccentColor);
                OverlayRenderer.drawIcon(canvas, "swipe", this.toScreenX(74.0F), this.toScreenY(113.0F), 22.0F * scale, this.iconPaint);
                OverlayRenderer.drawCenteredText(canvas, this.subtitlePaint, this.featureText, this.toScreenX(110.0F), OverlayRenderer.baselineOffset(this.subtitlePaint, true, this.toScreenY(94.125F)));
                OverlayRenderer.drawCenteredText(canvas, this.sectionPaint, this.headingText, this.toScreenX(110.0F), this.toScreenY(127.715F));
                if (this.summaryLayout != null) {
                    canvas.save();
                    Canvas textCanvas = canvas;
                    // The description is drawn from the translated origin at design (52, 144),
                    // then the canvas is restored.
                    canvas.translate(this.toScreenX(52.0F), 0.9750006F * scale + this.toScreenY(144.0F));
                    this.summaryLayout.draw(textCanvas);
                    textCanvas.restore();
                }

                // Row positions come from the description's line count at a 13 × 1.45 = 18.85
                // design-unit line height. For example, 3 lines give 144 + 56.55 = 200.55, so the
                // first row starts at 212.55 and the second at 285.65. hitTestTarget repeats this
                // formula, and the two must stay in step.
                float contentHeight = (this.summaryLayout == null ? 0.0F : this.summaryLayout.getLineCount() * 13.0F * 1.45F) + 144.0F;
                float currentY = contentHeight + 12.0F;
                // The first row's knob position comes from rowAnimA and its colour blend from
                // rowAnimB; the second row uses rowAnimC and rowAnimD.
                this.drawRow(canvas, 52.0F, 366.0F, currentY, "public", this.enableTitle, this.enableSub, this.rowAnimA.currentValue, this.rowAnimB.currentValue);
                this.drawRow(canvas, 52.0F, 366.0F, currentY + 61.1F + 12.0F, "speed", this.accelTitle, this.accelSub, this.rowAnimC.currentValue, this.rowAnimD.currentValue);
                scale = this.theme.strokeWidth;
                int borderColor = this.theme.colorTextHigh;
                // The preview bezel, picture, zone overlay and selector are grouped under one
                // layer faded by alphaAnim. The layer is bounded to design x 400..760 and y
                // 10..230.
                float alpha = MathUtils.clamp01(this.alphaAnim.currentValue);
                int alphaSaveLayer;
                if (alpha < 1.0F) {
                    alphaSaveLayer = canvas.saveLayerAlpha(this.toScreenX(400.0F), this.toScreenY(10.0F), this.toScreenX(760.0F), this.toScreenY(230.0F), Math.round(alpha * 255.0F));
                } else {
                    alphaSaveLayer = canvas.save();
                }

                float previewScale = this.theme.strokeWidth;
                int accentTint = this.theme.colorAccent14;
                // The blurred drop shadow, shifted 10 × scale downward, is drawn only on API 28
                // and above.
                if (OverlayRenderer.isApi28OrAbove()) {
                    canvas.save();
                    canvas.translate(0.0F, 10.0F * previewScale);
                    canvas.drawRoundRect(this.outerRect, 18.0F * previewScale, 18.0F * previewScale, this.shadowPaint);
                    canvas.restore();
                }

                this.fillPaint.setColor(this.theme.colorAccent35);
                // The shadowRect fill shows as a rim about one scale unit wide around the
                // gradient-filled bezel drawn next.
                canvas.drawRoundRect(this.shadowRect, 19.0F * previewScale, 19.0F * previewScale, this.fillPaint);
                canvas.drawRoundRect(this.outerRect, 18.0F * previewScale, 18.0F * previewScale, this.gradientPaint);
                canvas.save();
                canvas.clipPath(this.clipPath);
                this.fillPaint.setColor(this.theme.colorScreen);
                canvas.drawRect(this.previewRect, this.fillPaint);
                if (this.previewBitmap != null) {
                    // Centre-crop scaling: the larger ratio makes the picture cover the whole
                    // preview, and the overflow is clipped. For example, a 500 × 300 bitmap in a
                    // 244 × 108 area scales by 0.488 to 244 × 146.4, leaving 19.2 px cut off above
                    // and below.
                    float scaleFactor = Math.max(this.previewRect.width() / this.previewBitmap.getWidth(), this.previewRect.height() / this.previewBitmap.getHeight());
                    float w = this.previewBitmap.getWidth() * scaleFactor;
                    float h = this.previewBitmap.getHeight() * scaleFactor;
                    this.bitmapDestRect.set(this.previewRect.centerX() - w / 2.0F, this.previewRect.centerY() - h / 2.0F, this.previewRect.centerX() + w / 2.0F, this.previewRect.centerY() + h / 2.0F);
                    canvas.drawBitmap(this.previewBitmap, null, this.bitmapDestRect, this.bitmapPaint);
                }

                float animX = this.sliderAnimX.currentValue;
                float animW = this.sliderAnimW.currentValue;
                // Percentages become pixels; for example, zone 2 in a 244 px preview starts 122 px
                // in and is 122 px wide.
                float sliderLeft = this.previewRect.left + this.previewRect.width() * animX / 100.0F;
                float sliderWidth = this.previewRect.width() * animW / 100.0F;
                float activeAlpha = MathUtils.clamp01(this.enableAnim.currentValue);
                float zoneAlpha = (float)Color.alpha(accentTint) / 255.0F;
                // The zone rectangle's tint keeps its own alpha scaled by (1 - activeAlpha), so it
                // fades out as the focus circle fades in.
                this.fillPaint.setColor(OverlayRenderer.withAlpha(accentTint, zoneAlpha * (1.0F - activeAlpha)));
                canvas.drawRect(sliderLeft, this.previewRect.top, sliderLeft + sliderWidth, this.previewRect.bottom, this.fillPaint);
                this.strokePaint.setColor(OverlayRenderer.withAlpha(color, 1.0F - activeAlpha));
                this.strokePaint.setStrokeWidth(previewScale * 1.5F);
                // The outline is inset by half its 1.5 × scale stroke, so the stroke stays inside
                // the zone's bounds.
                canvas.drawRect(sliderLeft + previewScale * 0.75F, this.previewRect.top + previewScale * 0.75F, sliderLeft + sliderWidth - previewScale * 0.75F, this.previewRect.bottom - previewScale * 0.75F, this.strokePaint);
                float thumbCx = this.previewRect.left + this.thumbOffsets[0] * this.previewRect.width();
                float thumbCy = this.previewRect.top + this.thumbOffsets[1] * this.previewRect.height();
                float thumbR = Math.max(previewScale * 5.0F, this.thumbOffsets[2] * this.previewRect.height());
                // The focus circle is drawn only while its blend is above zero.
                if (activeAlpha > 0.0F) {
                    this.fillPaint.setColor(OverlayRenderer.withAlpha(accentTint, zoneAlpha * activeAlpha));
                    canvas.drawCircle(thumbCx, thumbCy, thumbR, this.fillPaint);
                    this.strokePaint.setColor(OverlayRenderer.withAlpha(color, activeAlpha));
                    canvas.drawCircle(thumbCx, thumbCy, thumbR - previewScale * 0.75F, this.strokePaint);
                }

                String areaText;
                float px, py;
                // The area label is formatted again only when the zone changes. The zone name is
                // uppercased with Locale.US so the result does not depend on the device locale.
                if (this.lastAreaText != null && this.lastSelectedIndex == this.state.zone) {
                    areaText = this.lastAreaText;
                } else {
                    this.lastSelectedIndex = this.state.zone;
                    areaText = String.format(Locale.US, this.areaFormat, this.zoneNames[this.state.zone].toUpperCase(Locale.US));
                    this.lastAreaText = areaText;
                }

                // When global is off, the label shows gameDefaultText instead, and the cached zone
                // label is left intact.
                if (!this.state.global) {
                    areaText = this.gameDefaultText;
                }

                // The label box is the text width plus 14 × scale of padding, pinned 8 × scale
                // inside the zone's top-left corner so it travels with the zone.
                float labelWidth = this.valuePaint.measureText(areaText) + 14.0F * previewScale;
                this.fillPaint.setColor(color);
                px = sliderLeft + 8.0F * previewScale;
                py = this.previewRect.top + 8.0F * previewScale;
                canvas.drawRect(px, py, px + labelWidth, py + 16.5F * previewScale, this.fillPaint);
                OverlayRenderer.drawCenteredText(canvas, this.valuePaint, areaText, sliderLeft + 15.0F * previewScale, OverlayRenderer.baselineOffset(this.valuePaint, true, this.previewRect.top + 10.0F * previewScale));
                // Marker moves from the zone centre to the focus thumb as the focus zone fades in.
                px = sliderLeft + sliderWidth / 2.0F;
                // With activeAlpha 0 the marker sits at the zone centre; with 1 it sits at the
                // thumb. In between it moves along the straight line joining them.
                px = px + (thumbCx - sliderLeft - sliderWidth / 2.0F) * activeAlpha;
                py = this.previewRect.centerY();
                py = py + (thumbCy - this.previewRect.centerY()) * activeAlpha;
                // The phase repeats every 1600 ms; for example, 2000 ms after start gives 400 /
                // 1600 = 0.25.
                float loopT = (now - this.startTimeMs) % 1600L / 1600.0F;
                float easeTime = FeatureWheelView.easeOut.getInterpolation(loopT);
                // The ring grows from 0.5× to 2.2× scale, a radius of 4.5 to 19.8 units, while its
                // stroke thickens and its opacity falls as 1 - easeTime.
                float ringScale = 0.5F + 1.7F * easeTime;
                this.strokePaint.setColor(OverlayRenderer.withAlpha(borderColor, 1.0F - easeTime));
                this.strokePaint.setStrokeWidth(2.0F * previewScale * ringScale);
                canvas.drawCircle(px, py, 9.0F * previewScale * ringScale, this.strokePaint);
                if (OverlayRenderer.isApi28OrAbove()) {
                    canvas.drawCircle(px, py, 4.0F * previewScale, this.dotGlowPaint);
                }

                this.fillPaint.setColor(borderColor);
                canvas.drawCircle(px, py, 4.0F * previewScale, this.fillPaint);
                // A fixed marker 13 units in from the preview's left edge at mid-height: a ring
                // colour disc with an opaque black (0xFF000000) centre.
                float mmx = this.previewRect.left + 13.0F * previewScale;
                float mmy = this.previewRect.centerY();
                this.fillPaint.setColor(this.theme.colorPunchRing);
                canvas.drawCircle(mmx, mmy, 5.5F * previewScale, this.fillPaint);
                this.fillPaint.setColor(-16777216);
                canvas.drawCircle(mmx, mmy, 4.0F * previewScale, this.fillPaint);
                // Ends the preview clip. The selector row below is still inside the alpha layer
                // but no longer clipped.
                canvas.restore();
                // Four segments with three 6-unit gaps share 256 units: (256 - 18) / 4 = 59.5.
                // They start at 452, 517.5, 583 and 648.5, and the last one ends at 708.
                float segmentWidth = (256.0F - (float)(this.optionAnims.length - 1) * 6.0F) / (float)this.optionAnims.length;

                for (int i = 0; i < this.optionAnims.length; ++i) {
                    float segX = 452.0F + (float)i * (segmentWidth + 6.0F);
                    float progress = MathUtils.clamp01(this.optionAnims[i].currentValue);
                    this.scratchPath.reset();
                    // Each segment is a parallelogram slanted 10 units, from design y 182 to 214.
                    this.scratchPath.moveTo(this.toScreenX(segX + 10.0F), this.toScreenY(182.0F));
                    this.scratchPath.lineTo(this.toScreenX(segX + segmentWidth), this.toScreenY(182.0F));
                    this.scratchPath.lineTo(this.toScreenX(segX + segmentWidth - 10.0F), this.toScreenY(214.0F));
                    this.scratchPath.lineTo(this.toScreenX(segX), this.toScreenY(214.0F));
                    this.scratchPath.close();
                    this.fillPaint.setColor(Animations.lerpColor(progress, this.theme.colorAccent08, color));
                    canvas.drawPath(this.scratchPath, this.fillPaint);
                    // The label colour switches at once to the selected zone, while the segment
                    // fill animates through optionAnims.
                    this.axisLabelPaint.setColor(this.state.zone == i ? onAccentColor : this.theme.colorOverlayLabel);
                    float textWidth = this.axisLabelPaint.measureText(this.zoneNames[i]);
                    OverlayRenderer.drawCenteredText(canvas, this.axisLabelPaint, this.zoneNames[i], this.toScreenX(segX + segmentWidth / 2.0F) - textWidth / 2.0F, OverlayRenderer.baselineOffset(this.axisLabelPaint, false, TextMetrics.lineCenterY(this.axisLabelPaint, false, 2.0F, this.toScreenY(198.0F))));
                }

                canvas.restoreToCount(alphaSaveLayer);
                // Displayed values are clamped to maxValue. For example, a stored 4.2 shows as
                // 3.00 for a free user.
                float yValue = Math.min(this.state.yValues[this.state.zone], this.maxValue);
                float xValue = Math.min(this.state.xValues[this.state.zone], this.maxValue);
                String summaryText;
                // The summary is formatted again only when the zone or either shown value changes.
                if (this.lastSummaryText != null && this.lastSelected == this.state.zone && this.lastMinValue == yValue && this.lastMinValue1 == xValue) {
                    summaryText = this.lastSummaryText;
                } else {
                    this.lastSelected = this.state.zone;
                    this.lastMinValue = yValue;
                    this.lastMinValue1 = xValue;
                    // summaryFormat receives three strings: the uppercased zone name, then Y and X
                    // each with two decimals.
                    summaryText = String.format(Locale.US, this.summaryFormat, this.zoneNames[this.state.zone].toUpperCase(Locale.US), String.format(Locale.US, "%.2f", yValue), String.format(Locale.US, "%.2f", xValue));
                    this.lastSummaryText = summaryText;
                }

                float summaryWidth = this.summaryPaint.measureText(summaryText);
                OverlayRenderer.drawCenteredText(canvas, this.summaryPaint, summaryText, this.toScreenX(580.0F) - summaryWidth / 2.0F, OverlayRenderer.baselineOffset(this.summaryPaint, true, this.toScreenY(226.0F)));
                // A pressed button shrinks to 96% around its own centre; for example, cancel's
                // centre is 459 + 55 = 514 across and 251.75 + 22 = 273.75 down.
                float cancelScale = this.hitTarget == 5 ? 0.96F : 1.0F;
                float saveScale = this.hitTarget == 6 ? 0.96F : 1.0F;
                canvas.save();
                canvas.scale(cancelScale, cancelScale, this.toScreenX(514.0F), this.toScreenY(273.75F));
                // An accent shape with a smaller dark shape laid over it, inset by 1.5, leaves a
                // 1.5-unit accent border.
                this.fillRoundRect(canvas, 459.0F, 251.75F, 110.0F, 44.0F, 12.0F, this.theme.colorAccent);
                this.buildRoundRectPath(459.0F + 1.5F, 251.75F + 1.5F, 110.0F - 3.0F, 44.0F - 3.0F, 12.0F - 1.0F);
                this.fillPaint.setColor(this.theme.colorOverlayHex);
                canvas.drawPath(this.scratchPath, this.fillPaint);
                float cancelWidth = this.buttonPaint.measureText(this.cancelText);
                this.buttonPaint.setColor(borderColor);
                OverlayRenderer.drawCenteredText(canvas, this.buttonPaint, this.cancelText, this.toScreenX(514.0F) - cancelWidth / 2.0F, OverlayRenderer.baselineOffset(this.buttonPaint, false, TextMetrics.lineCenterY(this.buttonPaint, false, 2.0F, this.toScreenY(273.75F))));
                canvas.restore();
                canvas.save();
                canvas.scale(saveScale, saveScale, this.toScreenX(641.0F), this.toScreenY(273.75F));
                int saveBg = Animations.lerpColor(MathUtils.clamp01(this.zeroAnim.currentValue), color, borderColor);
                this.fillRoundRect(canvas, 581.0F, 251.75F, 120.0F, 44.0F, 12.0F, saveBg);
                // Before saving, the content width includes a 20 × scale icon and an 8 × scale
                // gap. The icon is centred 10 in, and the text starts 28 in, so icon plus text
                // stay centred on design x 641.
                String buttonText = this.isSaved ? this.savedText : this.saveText;
                float textW = this.saveTextPaint.measureText(buttonText);
                if (!this.isSaved) {
                    textW += scale * 8.0F + scale * 20.0F;
                }

                float saveStartX = this.toScreenX(641.0F) - textW / 2.0F;
                if (!this.isSaved) {
                    this.iconPaint.setColor(onAccentColor);
                    OverlayRenderer.drawIcon(canvas, "save", saveStartX + 10.0F * scale, this.toScreenY(273.75F), 20.0F * scale, this.iconPaint);
                    saveStartX += 28.0F * scale;
                }

                OverlayRenderer.drawCenteredText(canvas, this.saveTextPaint, buttonText, saveStartX, OverlayRenderer.baselineOffset(this.saveTextPaint, false, TextMetrics.lineCenterY(this.saveTextPaint, false, 2.0F, this.toScreenY(273.75F))));
                canvas.restore();
                // Each slider gets its row y (70 for Y, 160 for X) and whether its minus or plus
                // box is currently pressed.
                this.drawSlider(70.0F, this.state.yValues[this.state.zone], canvas, "Y", this.axisYText, this.hitTarget == 7, this.hitTarget == 8);
                this.drawSlider(160.0F, this.state.xValues[this.state.zone], canvas, "X", this.axisXText, this.hitTarget == 10, this.hitTarget == 11);
                // The last row is drawn with overrideVal -1, so it shows a chevron. Pressed, it
                // shrinks to 98% around its centre at design (926, 276.5), which is 744 + 364/2
                // across and 246 + 30.55 down.
                float fireScale = this.hitTarget == 13 ? 0.98F : 1.0F;
                canvas.save();
                canvas.scale(fireScale, fireScale, this.toScreenX(926.0F), this.toScreenY(276.5F));
                this.drawRow(canvas, 744.0F, 364.0F, 246.0F, "ads_click", this.fireTitle, this.fireSub, -1.0F, 0.0F);
                canvas.restore();
                // The close hexagon is placed with host.mapX and host.scaleDp directly, without
                // the (60,10) shift. hitTestTarget checks x 1206..1252 and y 14..54, which is 1229
                // ± 23 and 34 ± 20.
                float closeCx = this.host.mapX(1229.0F);
                float closeCy = this.host.scaleDp(34.0F);
                float closeW = 46.0F * scale;
                float closeH = 40.0F * scale;
                float innerInset = 1.5F * scale;
                float rot = this.hitTarget == 14 ? 90.0F : 0.0F;
                canvas.save();
                canvas.rotate(rot, closeCx, closeCy);
                this.fillPaint.setColor(coralColor);
                OverlayRenderer.buildHexagonPath(this.scratchPath, closeCx - closeW / 2.0F, closeCy - closeH / 2.0F, closeW, closeH);
                canvas.drawPath(this.scratchPath, this.fillPaint);
                this.fillPaint.setColor(this.theme.colorOverlayCoralInk);
                // An inset inner hexagon over the coral one leaves a 1.5 × scale coral rim.
                OverlayRenderer.buildHexagonPath(this.scratchPath, closeCx - closeW / 2.0F + innerInset, closeCy - closeH / 2.0F + innerInset, closeW - 2 * innerInset, closeH - 2 * innerInset);
                canvas.drawPath(this.scratchPath, this.fillPaint);
                this.iconPaint.setColor(coralColor);
                OverlayRenderer.drawIconWithStroke(canvas, "close", closeCx, closeCy, 20.0F * scale, this.iconPaint, 20.0F);
                canvas.restore();
                // Restoring the content layer removes both the 35% dimming and the slide
                // translation, so the card below draws at full strength and in an unshifted
                // position.
                canvas.restoreToCount(saveCount);
                // The card appears only outside compact mode, and only while contentAlpha is above
                // 0.5.
                if (!this.compact && this.contentAlpha > 0.5F) {
                    this.fillRoundRect(canvas, 390.0F, 160.0F, 380.0F, 104.0F, 14.0F, this.theme.colorOverlayHex);
                    this.strokePaint.setColor(coralColor);
                    this.strokePaint.setStrokeWidth(scale * 1.5F);
                    this.strokePaint.setMaskFilter(null);
                    // The stroke path is inset by half the 1.5 stroke (390.75 = 390 + 0.75, and
                    // 378.5 = 380 - 1.5), so the outline stays within the filled card.
                    this.buildRoundRectPath(390.75F, 160.75F, 378.5F, 102.5F, 13.25F);
                    canvas.drawPath(this.scratchPath, this.strokePaint);
                    this.iconPaint.setColor(coralColor);
                    OverlayRenderer.drawIcon(canvas, "warning", this.toScreenX(418.0F), this.toScreenY(180.0F), 20.0F * scale, this.iconPaint);
                    OverlayRenderer.drawCenteredText(canvas, this.warningTitlePaint, this.accessTitle, this.toScreenX(436.0F), OverlayRenderer.baselineOffset(this.warningTitlePaint, true, this.toScreenY(172.0F)));
                    OverlayRenderer.drawCenteredText(canvas, this.warningBodyPaint, this.accessSub, this.toScreenX(436.0F), OverlayRenderer.baselineOffset(this.warningBodyPaint, false, this.toScreenY(191.25F)));
                    // The button is right-aligned to design x 756 with its bottom at y 250. Its
                    // width is the label plus 12 × scale of padding on each side.
                    float aBtnW = this.buttonTextPaint.measureText(this.accessButtonText) + 24.0F * scale;
                    float aBtnH = 26.0F * scale;
                    float aBtnX = this.toScreenX(756.0F) - aBtnW;
                    float aBtnY = this.toScreenY(250.0F) - aBtnH;
                    this.fillPaint.setColor(coralColor);
                    RectF buttonRect = new RectF(aBtnX, aBtnY, aBtnW + aBtnX, aBtnY + aBtnH);
                    canvas.drawRoundRect(buttonRect, 6.0F * scale, 6.0F * scale, this.fillPaint);
                    float buttonTop = TextMetrics.lineCenterY(this.buttonTextPaint, true, 2.0F, aBtnH / 2.0F + aBtnY);
                    OverlayRenderer.drawCenteredText(canvas, this.buttonTextPaint, this.accessButtonText, aBtnX + 12.0F * scale, TextMetrics.baselineFor(this.buttonTextPaint, 0.79F, buttonTop));
                }

            }
            // Redraw aligned to the next 33 ms frame boundary.
            this.postInvalidateDelayed(33L - SystemClock.uptimeMillis() % 33L);
        }
    }

    /**
     * Traces the top edge from fixed points, then returns along the bottom edge, whose y is
     * interpolated between topCurveOffsets (progress 0) and bottomCurveOffsets (progress 1).
     * Values outside 0..1 extrapolate beyond those edges, because nothing clamps them. The result
     * replaces whatever scratchPath held.
     */
    public final void buildCurvePath(float bottomProgress) {
        this.scratchPath.reset();
        this.scratchPath.moveTo(this.toScreenX(topCurvePoints[0]), this.toScreenY(topCurvePoints[1]));

        int i;
        for (i = 2; i < topCurvePoints.length; i += 2) {
            this.scratchPath.lineTo(this.toScreenX(topCurvePoints[i]), this.toScreenY(topCurvePoints[i + 1]));
        }

        for (i = 0; i < bottomCurveXs.length; ++i) {
            this.scratchPath.lineTo(this.toScreenX(bottomCurveXs[i]), this.toScreenY(topCurveOffsets[i] + (bottomCurveOffsets[i] - topCurveOffsets[i]) * bottomProgress));
        }

        this.scratchPath.close();
    }

    /**
     * Builds the cut-corner shape in scratchPath and fills it, so any path built earlier is lost.
     */
    public final void fillRoundRect(Canvas canvas, float left, float top, float width, float height, float radius, int color) {
        this.buildRoundRectPath(left, top, width, height, radius);
        this.fillPaint.setColor(color);
        canvas.drawPath(this.scratchPath, this.fillPaint);
    }

    // Rectangle with the top-left and bottom-right corners cut off.
    public final void buildRoundRectPath(float left, float top, float width, float height, float radius) {
        // All arguments are design units and `radius` is the length of each corner cut. For
        // example, (459, 251.75, 110, 44, 12) starts at design (471, 251.75) and goes clockwise.
        this.scratchPath.reset();
        this.scratchPath.moveTo(this.toScreenX(left + radius), this.toScreenY(top));
        this.scratchPath.lineTo(this.toScreenX(left + width), this.toScreenY(top));
        this.scratchPath.lineTo(this.toScreenX(left + width), this.toScreenY(top + height - radius));
        this.scratchPath.lineTo(this.toScreenX(left + width - radius), this.toScreenY(top + height));
        this.scratchPath.lineTo(this.toScreenX(left), this.toScreenY(top + height));
        this.scratchPath.lineTo(this.toScreenX(left), this.toScreenY(top + radius));
        this.scratchPath.close();
    }

    /**
     * Draws a 5 × scale square rotated 45° about (cx, cy), which are already screen pixels.
     */
    public final void drawDiamond(Canvas canvas, float cx, float cy) {
        float half = 2.5F * this.theme.strokeWidth;
        canvas.save();
        canvas.rotate(45.0F, cx, cy);
        this.fillPaint.setColor(this.theme.colorAccent);
        canvas.drawRect(cx - half, cy - half, cx + half, cy + half, this.fillPaint);
        canvas.restore();
    }

    /**
     * Rounds to two decimals first, then clamps to [1, maxValue]. For example, 3.456 becomes 3.46,
     * and a free user then gets 3.0. Only the current zone's Y or X entry changes.
     */
    public final void setValue(float value, boolean isY) {
        value = (float)Math.round(value * 100.0F) / 100.0F;
        value = Math.max(1.0F, Math.min(this.maxValue, value));
        if (isY) {
            this.state.yValues[this.state.zone] = value;
        } else {
            this.state.xValues[this.state.zone] = value;
        }

        this.invalidate();
    }

    /**
     * x is a screen coordinate. The track starts at design x 802 and spans 248 units times scale,
     * and the 0..1 position maps to 1..5. For example, the midpoint gives 3.0, and anything past
     * it is clamped to 3 for free users by setValue.
     */
    public final void setValueFromX(float x, boolean isY) {
        float normalized = MathUtils.clamp01((x - this.toScreenX(802.0F)) / (248.0F * this.theme.strokeWidth));
        this.setValue(1.0F + 4.0F * normalized, isY);
    }

    /**
     * Does nothing when the zone is already selected; otherwise it retargets every zone animation.
     * The index must be 0..3. The highlight slides for 400 ms, the focus blend takes 300 ms and
     * the segment fills take 200 ms.
     */
    public final void setSelection(int index) {
        if (index != this.state.zone) {
            this.state.zone = index;
            this.sliderAnimX.animateTo(targetOffsets[index], 400L, easeInterpolator);
            this.sliderAnimW.animateTo(targetRanges[index], 400L, easeInterpolator);
            this.enableAnim.animateTo(index == 3 ? 1.0F : 0.0F, 300L, Interpolators.standard);

            for (int i = 0; i < this.optionAnims.length; ++i) {
                this.optionAnims[i].animateTo(i == index ? 1.0F : 0.0F, 200L, Interpolators.standard);
            }
        }

    }

    // A negative overrideVal draws a chevron instead of a toggle.
    public final void drawRow(Canvas canvas, float startX, float width, float startY, String iconName, String title, String sub, float overrideVal, float enableVal) {
        // Rows are 61.1 units tall. The icon is centred 29 in, and the title and subtitle start 54
        // in. The toggle track is a 58 × 26 parallelogram ending 18 units from the right. As
        // overrideVal goes from 0 to 1, the knob centre moves 25 units, from trackLeft + 17 to
        // trackLeft + 42, and enableVal blends both colours.
        float scale = this.theme.strokeWidth;
        this.fillRoundRect(canvas, startX, startY, width, 61.1F, 12.0F, this.theme.colorOverlayHex);
        int accentColor = this.theme.colorAccent;
        this.iconPaint.setColor(accentColor);
        OverlayRenderer.drawIcon(canvas, iconName, this.toScreenX(startX + 29.0F), this.toScreenY(startY + 30.55F), 22.0F * scale, this.iconPaint);
        OverlayRenderer.drawCenteredText(canvas, this.rowTitlePaint, title, this.toScreenX(54.0F + startX), OverlayRenderer.baselineOffset(this.rowTitlePaint, false, this.toScreenY(startY + 12.0F)));
        OverlayRenderer.drawCenteredText(canvas, this.rowSubPaint, sub, this.toScreenX(54.0F + startX), OverlayRenderer.baselineOffset(this.rowSubPaint, false, this.toScreenY(startY + 12.0F + 19.5F + 2.0F)));
        if (overrideVal < 0.0F) {
            this.iconPaint.setColor(accentColor);
            OverlayRenderer.drawIcon(canvas, "chevron_right", this.toScreenX(startX + width - 18.0F - 11.0F), this.toScreenY(startY + 30.55F), 22.0F * scale, this.iconPaint);
        } else {
            float trackLeft = startX + width - 18.0F - 58.0F;
            float trackTop = startY + 17.55F;
            this.scratchPath.reset();
            this.scratchPath.moveTo(this.toScreenX(trackLeft + 9.0F), this.toScreenY(trackTop));
            this.scratchPath.lineTo(this.toScreenX(trackLeft + 58.0F), this.toScreenY(trackTop));
            this.scratchPath.lineTo(this.toScreenX(trackLeft + 49.0F), this.toScreenY(trackTop + 26.0F));
            this.scratchPath.lineTo(this.toScreenX(trackLeft), this.toScreenY(trackTop + 26.0F));
            this.scratchPath.close();
            int trackColor = this.theme.colorAccent16;
            int onAccentColor = this.theme.colorOnAccent;
            this.fillPaint.setColor(Animations.lerpColor(MathUtils.clamp01(enableVal), trackColor, accentColor));
            canvas.drawPath(this.scratchPath, this.fillPaint);
            float knobCx = 25.0F * overrideVal + (trackLeft + 9.0F) + 8.0F;
            float knobCy = trackTop + 5.0F + 8.0F;
            canvas.save();
            canvas.rotate(45.0F, this.toScreenX(knobCx), this.toScreenY(knobCy));
            this.fillPaint.setColor(Animations.lerpColor(MathUtils.clamp01(enableVal), this.theme.colorOverlayMuted, onAccentColor));
            canvas.drawRect(this.toScreenX(knobCx - 8.0F), this.toScreenY(knobCy - 8.0F), this.toScreenX(knobCx + 8.0F), this.toScreenY(knobCy + 8.0F), this.fillPaint);
            canvas.restore();
        }

    }

    /**
     * Draws a 44 × 38 hexagon with an inner hexagon inset by 1.5 and an icon centred at (22, 19).
     * Pressed, the whole box shrinks to 88% around that centre.
     */
    public final void drawIconBox(Canvas canvas, float startX, float startY, String icon, boolean pressed) {
        float scale = this.theme.strokeWidth;
        float factor = pressed ? 0.88F : 1.0F;
        canvas.save();
        canvas.scale(factor, factor, this.toScreenX(startX + 22.0F), this.toScreenY(startY + 19.0F));
        this.fillPaint.setColor(this.theme.colorAccent55);
        OverlayRenderer.buildHexagonPath(this.scratchPath, this.toScreenX(startX), this.toScreenY(startY), 44.0F * scale, 38.0F * scale);
        canvas.drawPath(this.scratchPath, this.fillPaint);
        this.fillPaint.setColor(this.theme.colorOverlayHex);
        OverlayRenderer.buildHexagonPath(this.scratchPath, this.toScreenX(startX + 1.5F), this.toScreenY(startY + 1.5F), 41.0F * scale, 35.0F * scale);
        canvas.drawPath(this.scratchPath, this.fillPaint);
        this.iconPaint.setColor(this.theme.colorTextHigh);
        OverlayRenderer.drawIcon(canvas, icon, this.toScreenX(startX + 22.0F), this.toScreenY(startY + 19.0F), 22.0F * scale, this.iconPaint);
        canvas.restore();
    }

    public final void drawSlider(float rowY, float value, Canvas canvas, String axisToken, String tailLabel, boolean pressedMinus, boolean pressedPlus) {
        // "Y" selects index 0; any other token selects 1. The index picks the cached label and the
        // gradient paint.
        int axisIndex = !"Y".equals(axisToken) ? 1 : 0;
        float scale = this.theme.strokeWidth;
        int overlayHex = this.theme.colorOverlayHex;
        int accentColor = this.theme.colorAccent;
        int warnColor = this.theme.colorOverlayWarn;
        // A free user at 3 or above sees the value in warning colour with a badge beside it.
        boolean capped = !this.isPremium && value >= 3.0F;
        float displayValue = Math.min(value, this.maxValue);
        float stripY = rowY + 13.0F;
        float tokenWidth = this.labelPaint.measureText(axisToken) + 14.0F * scale;
        this.fillPaint.setColor(accentColor);
        canvas.drawRect(this.toScreenX(744.0F), this.toScreenY(stripY) - 8.5F * scale, this.toScreenX(744.0F) + tokenWidth, this.toScreenY(stripY) + 8.5F * scale, this.fillPaint);
        OverlayRenderer.drawCenteredText(canvas, this.labelPaint, axisToken, this.toScreenX(744.0F) + 7.0F * scale, OverlayRenderer.baselineOffset(this.labelPaint, true, TextMetrics.lineCenterY(this.labelPaint, true, 2.0F, this.toScreenY(stripY))));
        OverlayRenderer.drawCenteredText(canvas, this.trailingPaint, tailLabel, (this.toScreenX(744.0F) + tokenWidth + 10.0F * scale), OverlayRenderer.baselineOffset(this.trailingPaint, false, TextMetrics.lineCenterY(this.trailingPaint, false, 2.0F, this.toScreenY(stripY))));
        String displayText = this.cachedLabels[axisIndex];
        // The two-decimal text is formatted again only when the displayed value for this axis
        // changes.
        if (displayText == null || this.cachedValues[axisIndex] != displayValue) {
            this.cachedValues[axisIndex] = displayValue;
            this.cachedLabels[axisIndex] = String.format(Locale.US, "%.2f", displayValue);
        }

        displayText = this.cachedLabels[axisIndex];
        this.valueTextPaint.setColor(capped ? warnColor : this.theme.colorWhite);
        float valueWidth = this.valueTextPaint.measureText(displayText);
        OverlayRenderer.drawCenteredText(canvas, this.valueTextPaint, displayText, (this.toScreenX(1108.0F) - valueWidth), TextMetrics.baselineFor(this.valueTextPaint, 0.79F, this.toScreenY(rowY)));
        if (capped) {
            float tagWidth = (this.badgePaint.measureText(this.maxFreeText) + 12.0F * scale);
            float tagHeight = 16.5F * scale;
            float tagX = (this.toScreenX(1108.0F) - valueWidth - 8.0F * scale - tagWidth);
            float tagY = this.toScreenY(stripY) - tagHeight / 2.0F;
            this.scratchPath.reset();
            this.scratchPath.moveTo(tagX + 5.0F * scale, tagY);
            this.scratchPath.lineTo(tagX + tagWidth, tagY);
            this.scratchPath.lineTo(tagX + tagWidth - 5.0F * scale, tagY + tagHeight);
            this.scratchPath.lineTo(tagX, tagY + tagHeight);
            this.scratchPath.close();
            this.fillPaint.setColor(warnColor);
            canvas.drawPath(this.scratchPath, this.fillPaint);
            OverlayRenderer.drawCenteredText(canvas, this.badgePaint, this.maxFreeText, (tagX + 6.0F * scale), OverlayRenderer.baselineOffset(this.badgePaint, true, tagY + 2.0F * scale));
        }

        // The minus and plus boxes sit 34 units below the row's top: 104 and 194 for the two rows,
        // matching ids 7/8 and 10/11 in hitTestTarget.
        float stripCenterY = rowY + 26.0F + 8.0F;
        this.drawIconBox(canvas, 744.0F, stripCenterY, "remove", pressedMinus);
        this.drawIconBox(canvas, 1064.0F, stripCenterY, "add", pressedPlus);
        stripCenterY += 4.0F;
        // tan 30° × 3 ≈ 1.73 units: each end of the 6-unit-tall bar leans that far.
        float slantWidth = (float)Math.tan(Math.toRadians(30.0)) * 3.0F;
        float trackCenterY = stripCenterY + 12.0F;
        this.drawBar(canvas, 802.0F, trackCenterY, 248.0F, slantWidth, this.theme.colorAccent16, null);
        // Start of the range locked for non-premium users.
        float lockStartX = (this.maxValue - 1.0F) / 4.0F * 248.0F + 802.0F;
        if (!this.isPremium) {
            this.drawBar(canvas, lockStartX, trackCenterY, 1050.0F - lockStartX, slantWidth, this.theme.colorLocked, null);
        }

        // For example, 2.5 gives 1.5 / 4 × 248 = 93, so the fill and thumb reach design x 895. A
        // value of 1 leaves no fill.
        float fillWidth = (displayValue - 1.0F) / 4.0F * 248.0F;
        if (fillWidth > 0.0F) {
            if (OverlayRenderer.isApi28OrAbove()) {
                this.drawBar(canvas, 802.0F, trackCenterY, fillWidth, slantWidth, 0, this.focusPaint);
            }

            // The gradient spans exactly the filled part, so it is rebuilt only when this axis's
            // fill width changes.
            if (this.sliderGradientCache[axisIndex] != fillWidth) {
                this.sliderGradientCache[axisIndex] = fillWidth;
                this.sliderPaints[axisIndex].setShader(new LinearGradient(this.toScreenX(802.0F), 0.0F, this.toScreenX(fillWidth + 802.0F), 0.0F, this.theme.colorAccent45, accentColor, Shader.TileMode.CLAMP));
            }

            this.drawBar(canvas, 802.0F, trackCenterY, fillWidth, slantWidth, 0, this.sliderPaints[axisIndex]);
        }

        float handleCenterY = stripCenterY + 15.0F;
        // A lock marker sits on the track at the start of the locked range: two rotated squares
        // forming a warning rim, with a lock icon on top.
        if (!this.isPremium) {
            canvas.save();
            canvas.rotate(45.0F, this.toScreenX(lockStartX), this.toScreenY(handleCenterY));
            this.fillPaint.setColor(this.theme.colorOverlayWarn80);
            canvas.drawRect(this.toScreenX(lockStartX - 9.5F), this.toScreenY(handleCenterY - 9.5F), this.toScreenX(lockStartX + 9.5F), this.toScreenY(handleCenterY + 9.5F), this.fillPaint);
            this.fillPaint.setColor(overlayHex);
            canvas.drawRect(this.toScreenX(lockStartX - 8.0F), this.toScreenY(handleCenterY - 8.0F), this.toScreenX(lockStartX + 8.0F), this.toScreenY(handleCenterY + 8.0F), this.fillPaint);
            canvas.restore();
            this.iconPaint.setColor(warnColor);
            OverlayRenderer.drawIcon(canvas, "lock", this.toScreenX(lockStartX), this.toScreenY(handleCenterY), 10.0F * scale, this.iconPaint);
        }

        // The thumb is three nested squares rotated 45°: a 27-unit accent square, a 24-unit dark
        // one and an 18-unit light core, giving a 1.5-unit accent rim.
        float thumbCenterX = 802.0F + fillWidth;
        canvas.save();
        canvas.rotate(45.0F, this.toScreenX(thumbCenterX), this.toScreenY(handleCenterY));
        if (OverlayRenderer.isApi28OrAbove()) {
            canvas.drawRect(this.toScreenX(thumbCenterX - 9.0F), this.toScreenY(handleCenterY - 9.0F), this.toScreenX(thumbCenterX + 9.0F), this.toScreenY(handleCenterY + 9.0F), this.iconHighlightPaint);
        }

        this.fillPaint.setColor(accentColor);
        canvas.drawRect(this.toScreenX(thumbCenterX - 13.5F), this.toScreenY(handleCenterY - 13.5F), this.toScreenX(thumbCenterX + 13.5F), this.toScreenY(handleCenterY + 13.5F), this.fillPaint);
        this.fillPaint.setColor(overlayHex);
        canvas.drawRect(this.toScreenX(thumbCenterX - 12.0F), this.toScreenY(handleCenterY - 12.0F), this.toScreenX(thumbCenterX + 12.0F), this.toScreenY(handleCenterY + 12.0F), this.fillPaint);
        this.fillPaint.setColor(this.theme.colorTextHigh);
        canvas.drawRect(this.toScreenX(thumbCenterX - 9.0F), this.toScreenY(handleCenterY - 9.0F), this.toScreenX(thumbCenterX + 9.0F), this.toScreenY(handleCenterY + 9.0F), this.fillPaint);
        canvas.restore();
    }

    // Slanted bar; drawn with the given paint, or with the fill paint in the given color when paint is null.
    public final void drawBar(Canvas canvas, float left, float top, float width, float slant, int color, Paint paint) {
        // `top` is the bar's upper edge, not its centre. The upper edge shifts right by `slant`
        // and the lower edge left, giving a bar 6 design units tall that leans.
        this.scratchPath.reset();
        this.scratchPath.moveTo(this.toScreenX(left + slant), this.toScreenY(top));
        this.scratchPath.lineTo(this.toScreenX(left + width + slant), this.toScreenY(top));
        this.scratchPath.lineTo(this.toScreenX(left + width - slant), this.toScreenY(top + 6.0F));
        this.scratchPath.lineTo(this.toScreenX(left - slant), this.toScreenY(top + 6.0F));
        this.scratchPath.close();
        if (paint != null) {
            canvas.drawPath(this.scratchPath, paint);
        } else {
            this.fillPaint.setColor(color);
            canvas.drawPath(this.scratchPath, this.fillPaint);
        }

    }

    /**
     * Draws a blurred glow first (API 28 and above), then a 2.5 × scale stroke in the text colour.
     * strokePaint keeps that colour and width afterwards, so callers set their own again.
     */
    public final void strokePolyline(Canvas canvas, float[] points) {
        float scale = this.theme.strokeWidth;
        this.buildPolyline(points);
        if (OverlayRenderer.isApi28OrAbove()) {
            canvas.drawPath(this.scratchPath, this.focusStrokePaint);
        }

        this.strokePaint.setColor(this.theme.colorTextHigh);
        this.strokePaint.setStrokeWidth(2.5F * scale);
        canvas.drawPath(this.scratchPath, this.strokePaint);
    }

    /**
     * points holds design-unit x,y pairs and must have an even length. The path is left open.
     */
    public final void buildPolyline(float[] points) {
        this.scratchPath.reset();
        this.scratchPath.moveTo(this.toScreenX(points[0]), this.toScreenY(points[1]));

        for (int i = 2; i < points.length; i += 2) {
            this.scratchPath.lineTo(this.toScreenX(points[i]), this.toScreenY(points[i + 1]));
        }

    }

    /**
     * Uses only x. Each segment's range includes the 6-unit gap after it, so a tap in a gap
     * belongs to the segment on its left. For example, design x 515 falls in 452..517.5, giving 0.
     * The result is -1 outside 452..714.
     */
    public final int indexAt(float x) {
        float totalWidth = (256.0F - (float)(this.optionAnims.length - 1) * 6.0F) / (float)this.optionAnims.length;

        for (int i = 0; i < this.optionAnims.length; ++i) {
            float segX = 452.0F + (float)i * (totalWidth + 6.0F);
            if (x >= this.toScreenX(segX) && x <= this.toScreenX(segX + totalWidth + 6.0F)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Bounds are design units, and edges count as inside. The touch y is first shifted back by the
     * slide offset.
     */
    public final boolean isInsideRect(float x, float y, float left, float top, float width, float height) {
        y -= this.slideOffset * this.theme.strokeWidth;
        return x >= this.toScreenX(left) && x <= this.toScreenX(left + width) && y >= this.toScreenY(top) && y <= this.toScreenY(top + height);
    }

    // Returns the id of the touched control, or 0 when nothing is hit.
    public final int hitTestTarget(float x, float y) {
        // The first matching test wins, so the order decides overlaps. The back label's width is
        // measured in pixels and divided by strokeWidth to convert it to design units.
        if (x >= this.host.mapX(1206.0F) && x <= this.host.mapX(1252.0F) && y >= this.host.scaleDp(14.0F) && y <= this.host.scaleDp(54.0F)) {
            return 14;
        } else if (this.isInsideRect(x, y, 52.0F, 62.0F, 24.0F + this.smallLabelPaint.measureText(this.backText) / this.theme.strokeWidth, 20.0F)) {
            return 1;
        } else if (!this.compact && this.isInsideRect(x, y, 390.0F, 160.0F, 380.0F, 104.0F)) {
            return 15;
        } else if (!this.compact) {
            return 0;
        } else {
            // Uses the same row positions as onDraw: 144 plus the description height plus 12, with
            // the second row 73.1 lower (61.1 + 12).
            float guideHeight = this.summaryLayout == null ? 0.0F : this.summaryLayout.getLineCount() * 13.0F * 1.45F;
            float guideTop = 144.0F + guideHeight + 12.0F;
            if (this.isInsideRect(x, y, 52.0F, guideTop, 366.0F, 61.1F)) {
                return 2;
            } else if (this.isInsideRect(x, y, 52.0F, guideTop + 73.1F, 366.0F, 61.1F)) {
                return 3;
            } else if (this.state.global && this.isInsideRect(x, y, 452.0F, 182.0F, 256.0F, 32.0F)) {
                return 4;
            } else if (this.isInsideRect(x, y, 459.0F, 251.75F, 110.0F, 44.0F)) {
                return 5;
            } else if (this.isInsideRect(x, y, 581.0F, 251.75F, 120.0F, 44.0F)) {
                return 6;
            } else if (this.isInsideRect(x, y, 744.0F, 104.0F, 44.0F, 38.0F)) {
                return 7;
            } else if (this.isInsideRect(x, y, 1064.0F, 104.0F, 44.0F, 38.0F)) {
                return 8;
            } else if (this.isInsideRect(x, y, 802.0F, 108.0F, 248.0F, 30.0F)) {
                return 9;
            } else if (this.isInsideRect(x, y, 744.0F, 194.0F, 44.0F, 38.0F)) {
                return 10;
            } else if (this.isInsideRect(x, y, 1064.0F, 194.0F, 44.0F, 38.0F)) {
                return 11;
            } else if (this.isInsideRect(x, y, 802.0F, 198.0F, 248.0F, 30.0F)) {
                return 12;
            } else {
                return this.isInsideRect(x, y, 744.0F, 246.0F, 364.0F, 61.1F) ? 13 : 0;
            }
        }
    }

    /**
     * Every animated value shares this view as part of a MultiTargetListener built with the
     * argument 17.
     */
    public final AnimatedValue newAnim(float initialValue) {
        return new AnimatedValue(initialValue, new MultiTargetListener(this, 17));
    }
}
