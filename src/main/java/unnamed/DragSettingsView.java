/*
 * Draws and drives a full-screen overlay for editing one marker's settings: the marker at its
 * current position plus a floating panel with header buttons and one slider row per setting, all
 * laid out in dp after the canvas is scaled by density. The constructor copies the host's config,
 * picks rows and ranges from its slot, and places the panel on the side away from the marker.
 * onDraw only reads that state, while onTouchEvent uses hitTest to turn touches into value steps,
 * marker or panel drags, closing, or saving back through the host. When not embedded, the whole
 * view is a dimmed preview where only the centre hint and the close button respond. After close or
 * save, committed makes every later touch a no-op.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;

/**
 * All positions held in fields are in dp: touches are divided by density and drawing scales by it,
 * so constants such as the 280 panel width and 55 row height are dp too.
 */
public final class DragSettingsView extends View {

    /**
     * Hit-test results. BTN_REMOVE, BTN_ADD and BTN_SLIDER_TRACK only mean something together with
     * activeSetting, which hitTest sets to the row that was hit.
     */
    private static final int BTN_NONE = 0;
    private static final int BTN_CLOSE = 1;
    private static final int BTN_CHECK = 2;
    private static final int BTN_REMOVE = 3;
    private static final int BTN_ADD = 4;
    private static final int BTN_SLIDER_TRACK = 5;
    private static final int BTN_KNOB = 6;
    private static final int BTN_PANEL_BODY = 7;

    /**
     * Indexed by setting number as getValue reads them: 0 strength, 1 size, 2 opacity, 3 delay.
     * Strength's upper bound is further capped by freeLimit in setValue.
     */
    public static final int[] maxValues = {100, 220, 100, 500};
    /**
     * Per-tap change for the add and remove buttons, same indexing; for example size moves 4dp and
     * delay 10ms per tap.
     */
    public static final int[] stepValues = {1, 4, 5, 10};

    public final OverlayRenderer style;
    public final HostCallback listener;
    public final DragConfig settings;
    /**
     * Setting numbers shown top to bottom; a row's vertical position comes from its index here,
     * not from its setting number.
     */
    public final int[] rows;
    /**
     * Lower bounds per setting; the size floor depends on mode, 10 in fixed mode and 80 otherwise.
     */
    public final int[] minValues;
    public final String modeLabel;
    public final String title;
    public final String moveHint;
    public final String savedText;
    public final String[] labels;
    public final String freeLabel;
    /**
     * Highest strength allowed: 100 with premium, 35 otherwise. onDraw also uses it for the
     * warning zone and the badge.
     */
    public final int freeLimit;
    /**
     * View size in dp, the space that all layout and clamping works in.
     */
    public final float viewWidth;
    public final float viewHeight;
    /**
     * Panel height in dp: 48 for the header, 55 per row and 23 for the hint line, so 291 for four
     * rows, 236 for three and 181 for two.
     */
    public final float contentHeight;
    public final float density;
    /**
     * Slot 2: only size and opacity rows, drawn as a rounded card with circular buttons instead of
     * the chamfered style.
     */
    public final boolean fixedMode;
    /**
     * When false the view is a locked preview: content is dimmed, a hint overlay sits at the
     * centre and only close and the centre react to touch.
     */
    public final boolean embedded;
    public final HintOverlay hintOverlay;
    public final DelayedRunnable hideTask;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by roundedRectPath, drawRemoveButton, the badge and the slider track; each call
     * resets it, so a path is only valid until the next of these uses.
     */
    public final Path scratchPath = new Path();
    public final RectF cardRect = new RectF();

    public final int accentColor;
    public final int textHiColor;
    public final int dimColor;
    public final int fillColor;
    public final int onAccentColor;
    public final int overlayColor;
    public final int accent16Color;
    public final int accent25Color;
    public final int accent45Color;
    public final int accent50Color;
    public final int textSoftColor;
    public final Paint dragTitlePaint;
    public final Paint modeLabelPaint;
    public final Paint valuePaint;
    public final Paint labelPaint;
    public final Paint valueSmallPaint;
    public final Paint hintPaint;
    public final Paint toastPaint;
    public final Paint badgePaint;

    /**
     * Marker centre in dp, moved by dragging and written into the settings on save.
     */
    public float knobX;
    public float knobY;
    /**
     * Panel top-left corner in dp; all panel hit boxes and drawing offsets are relative to it.
     */
    public float panelX;
    public float panelY;
    /**
     * Target captured at ACTION_DOWN; onDraw uses it for pressed scaling and ACTION_UP compares it
     * with a fresh hit test.
     */
    public int pressedButton = BTN_NONE;
    /**
     * Setting number of the row last reached by hitTest, written as a side effect of hit testing.
     */
    public int activeSetting;
    /**
     * Touch-down point plus the start position of the panel or marker being dragged, so each move
     * applies the total offset instead of adding up small deltas.
     */
    public float touchDownX;
    public float touchDownY;
    public float dragStartX;
    public float dragStartY;
    /**
     * Becomes true once the finger is more than 3dp from the down point; until then knob and panel
     * presses move nothing.
     */
    public boolean dragMoved;
    /**
     * Preview mode only: whether the current press started on the centre hint.
     */
    public boolean inCenter;
    /**
     * Set by close or save; from then on every touch is consumed without effect.
     */
    public boolean committed;
    public boolean showToast;

    public DragSettingsView(OverlayRenderer style, DragConfig settingsSource, boolean embedded, HostCallback listener) {
        super(style.context);
        Context context = style.context;
        Typeface regular = style.fontRegular;
        Typeface bold = style.oxaniumBold;
        this.style = style;
        this.listener = listener;
        this.embedded = embedded;
        // Only the preview needs the centre hint overlay; embedded views leave it null, and onDraw
        // draws it only when a preview layer was opened.
        hintOverlay = embedded ? null : new HintOverlay(style);
        // Posted 700ms after a save and removed again when the view is detached.
        hideTask = new DelayedRunnable(listener, 10);
        density = style.density;
        // Divided by density so width and height are in dp like everything else.
        viewWidth = style.layoutMode / density;
        viewHeight = style.gravity / density;

        // Edits go to this copy; nothing reaches the host until the check button saves a fresh
        // copy of it.
        settings = settingsSource.copy();
        int mode = settings.slot;
        // Slot 1 is stable mode with all four rows, slot 2 fixed mode with size and opacity, any
        // other slot three rows without delay.
        boolean stableMode = mode == 1;
        fixedMode = mode == 2;
        freeLimit = ZyCore.premium() ? 100 : 35;
        // A stored strength above the allowed limit is pulled down to it, for example 80 becomes
        // 35 without premium.
        if (settings.strength > freeLimit) settings.strength = freeLimit;
        rows = fixedMode ? new int[]{1, 2} : stableMode ? new int[]{0, 1, 2, 3} : new int[]{0, 1, 2};
        minValues = new int[]{1, fixedMode ? 10 : 80, 0, 0};
        contentHeight = 48f + rows.length * 55f + 23f;
        title = context.getString(fixedMode ? R.string.tp_drag_title_fire : (stableMode ? R.string.tp_drag_title_stable : R.string.tp_drag_title_drag));
        modeLabel = stableMode ? "STABLE" : "DRAG";
        labels = new String[]{"", context.getString(R.string.tp_drag_label_size), context.getString(R.string.tp_drag_label_opacity), context.getString(R.string.tp_drag_label_delay)};
        freeLabel = context.getString(R.string.tp_drag_max_free);
        moveHint = context.getString(R.string.tp_drag_move_hint);
        savedText = context.getString(R.string.tp_drag_saved);

        // The marker starts where the slot's controller computes its position for these settings.
        knobX = OverlayController2.computeX(style, settings);
        knobY = OverlayController2.computeY(style, settings);
        // Fixed mode docks the panel 20dp from the left safe inset; otherwise it goes to the half
        // away from the marker: 20dp from the left when the marker is right of centre, else 300dp
        // in from the right edge (280 panel plus 20 margin).
        panelX = fixedMode ? 20f + style.safeInsetLeft / density : (knobX > viewWidth / 2f ? 20f : viewWidth - 8f - 12f - 280f);
        // Centred vertically but kept 8dp from both edges; if the panel is taller than the view,
        // clamp returns the lower bound 8.
        panelY = clamp((viewHeight - contentHeight) / 2f, 8f, viewHeight - 8f - contentHeight);

        strokePaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(1f);
        // 4dp dashes and 4dp gaps, since the dash paint is only used after the density scale.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{4f, 4f}, 0f));
        accentColor = resolveColor(R.color.zy_accent);
        textHiColor = resolveColor(R.color.zy_text_hi);
        dimColor = resolveColor(R.color.zy_mc_dim);
        fillColor = resolveColor(R.color.zy_mc_fill);
        onAccentColor = resolveColor(R.color.zy_on_accent);
        overlayColor = resolveColor(R.color.zy_ov_hex);
        accent16Color = resolveColor(R.color.zy_accent_16);
        accent25Color = resolveColor(R.color.zy_accent_25);
        accent45Color = resolveColor(R.color.zy_accent_45);
        accent50Color = resolveColor(R.color.zy_accent_50);
        // 40 percent of the bright text colour, used for the crosshair while the marker is being
        // dragged.
        textSoftColor = OverlayRenderer.withAlpha(textHiColor, 0.4f);
        dragTitlePaint = OverlayRenderer.createTextPaint(bold, 10f, 0.22f, dimColor, 1f);
        modeLabelPaint = OverlayRenderer.createTextPaint(bold, 11f, 0.16f, textHiColor, 1f);
        valuePaint = OverlayRenderer.createTextPaint(bold, 16f, 0f, accentColor, 1f);
        labelPaint = OverlayRenderer.createTextPaint(regular, 11f, 0f, textHiColor, 1f);
        valueSmallPaint = OverlayRenderer.createTextPaint(bold, 12f, 0f, accentColor, 1f);
        hintPaint = OverlayRenderer.createTextPaint(regular, 8.5f, 0f, dimColor, 1f);
        toastPaint = OverlayRenderer.createTextPaint(bold, 10f, 0.18f, onAccentColor, 1f);
        badgePaint = OverlayRenderer.createTextPaint(bold, 8f, 0.16f, style.colorOverlayGoldInk, 1f);
    }

    @Override public final void onDetachedFromWindow() {
        removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }

    @Override public final void onDraw(Canvas canvas) {
        // From here all drawing is in dp; the final restore undoes this scale and any layer left
        // open.
        canvas.save(); canvas.scale(density, density);
        // Drag guides appear only once the 3dp slop has been passed, not on a plain tap on the
        // marker.
        boolean draggingKnob = dragMoved && pressedButton == BTN_KNOB;
        float w = viewWidth;
        float h = viewHeight;
        if (draggingKnob) {
            dashPaint.setColor(accent25Color);
            // Dashed frame along the 8dp margin clampKnob keeps the marker inside; the half-dp
            // offset puts the 1dp stroke's outer edge exactly on that margin.
            canvas.drawRect(8.5f, 8.5f, w - 8f - 0.5f, h - 8f - 0.5f, dashPaint);
        }
        // Crosshair through the marker centre; always shown in fixed mode, fainter there than
        // during a drag.
        if (draggingKnob || fixedMode) {
            dashPaint.setColor(draggingKnob ? textSoftColor : OverlayRenderer.withAlpha(textHiColor, 0.20f));
            canvas.drawLine(knobX, 0f, knobX, h, dashPaint);
            canvas.drawLine(0f, knobY, w, knobY, dashPaint);
        }

        // The preview draws everything up to the matching restore at alpha 89 of 255; when
        // embedded the count is -1 and that restore is skipped.
        int preview = embedded ? -1 : canvas.saveLayerAlpha(0f, 0f, w, h, 89);
        // The marker layer covers only the marker plus 2dp and scales alpha by opacity up to 30
        // percent: opacity 100 gives round(76.5) = 77, opacity 50 gives 38.
        float half = settings.size / 2f + 2f;
        int markerLayer = canvas.saveLayerAlpha(knobX - half, knobY - half, knobX + half, knobY + half,
                Math.round(settings.opacity / 100f * 0.30f * 255f));
        OverlayController2.drawMarker(canvas, settings.slot, knobX, knobY, settings.size,
                accentColor, overlayColor, fillPaint, shadowPaint);
        canvas.restoreToCount(markerLayer);
        // Below 20 percent opacity the marker is barely visible, so a dashed ring outlines it.
        if (settings.opacity < 20) {
            dashPaint.setColor(accent50Color);
            canvas.drawCircle(knobX, knobY, settings.size / 2f - 1f, dashPaint);
        }
        float left = panelX;
        float top = panelY;

        // Panel plate and header buttons.
        if (fixedMode) {
            float pw = 280f, ph = contentHeight;
            cardRect.set(left, top, left + pw, top + ph);
            fillPaint.setColor(OverlayRenderer.withAlpha(overlayColor, 0.94f));
            canvas.drawRoundRect(cardRect, 18f, 18f, fillPaint);
            // Inset by half the stroke width so the 1dp border lies inside the filled card.
            cardRect.inset(0.5f, 0.5f);
            strokePaint.setColor(accent25Color);
            strokePaint.setStrokeWidth(1f);
            canvas.drawRoundRect(cardRect, 17.5f, 17.5f, strokePaint);
            fillPaint.setColor(OverlayRenderer.withAlpha(textHiColor, 0.25f));
            float gx = left + 140f;
            cardRect.set(gx - 16f, top + 5f, gx + 16f, top + 9f);
            canvas.drawRoundRect(cardRect, 2f, 2f, fillPaint);
            float cy = top + 14f + 11f;
            OverlayRenderer.drawCenteredText(canvas, modeLabelPaint, title, left + 16f,
                    centerTextY(modeLabelPaint, cy));
            // Check sits 14dp from the right edge and close 6dp to its left, both 26dp wide;
            // hitTest repeats these offsets, so both places must change together.
            float checkX = left + pw - 14f - 26f;
            float closeX = checkX - 6f - 26f;
            boolean pressClose = pressedButton == BTN_CLOSE;
            // A pressed button is drawn at 96 percent around its centre; restoring to the saved
            // count ends the scale before the next button.
            int s = saveWithPress(closeX + 13f, cy, canvas, pressClose);
            fillPaint.setColor(fillColor);
            canvas.drawCircle(closeX + 13f, cy, 13f, fillPaint);
            drawIcon(canvas, "close", closeX + 13f, cy, 15f, textHiColor);
            canvas.restoreToCount(s);
            boolean pressCheck = pressedButton == BTN_CHECK;
            s = saveWithPress(checkX + 13f, cy, canvas, pressCheck);
            fillPaint.setColor(accentColor);
            canvas.drawCircle(checkX + 13f, cy, 13f, fillPaint);
            drawIcon(canvas, "check", checkX + 13f, cy, 15f, onAccentColor);
            canvas.restoreToCount(s);
        } else {
            fillPaint.setColor(OverlayRenderer.withAlpha(overlayColor, 0.92f));
            canvas.drawPath(roundedRectPath(left, top, 280f, contentHeight, 12f), fillPaint);
            strokePaint.setColor(accent45Color);
            strokePaint.setStrokeWidth(1f);
            // Border path shifted half a dp and shrunk by one so the stroke stays inside the fill.
            canvas.drawPath(roundedRectPath(left + 0.5f, top + 0.5f, 279f, contentHeight - 1f, 12f), strokePaint);
            float cy = top + 14f + 11f;
            drawIcon(canvas, "drag_indicator", left + 22f, cy, 16f, dimColor);
            OverlayRenderer.drawCenteredText(canvas, dragTitlePaint, title, left + 34f, centerTextY(dragTitlePaint, cy));
            float checkX = left + 280f - 14f - 26f;
            float closeX = checkX - 6f - 26f;
            boolean pressClose = pressedButton == BTN_CLOSE;
            int s = saveWithPress(closeX + 13f, cy, canvas, pressClose);
            fillPaint.setColor(fillColor);
            canvas.drawPath(roundedRectPath(closeX, top + 14f, 26f, 22f, 5f), fillPaint);
            drawIcon(canvas, "close", closeX + 13f, cy, 16f, textHiColor);
            canvas.restoreToCount(s);
            boolean pressCheck = pressedButton == BTN_CHECK;
            s = saveWithPress(checkX + 13f, cy, canvas, pressCheck);
            fillPaint.setColor(accentColor);
            canvas.drawPath(roundedRectPath(checkX, top + 14f, 26f, 22f, 5f), fillPaint);
            drawIcon(canvas, "check", checkX + 13f, cy, 16f, onAccentColor);
            canvas.restoreToCount(s);
        }

        // rowRight acts as a width: right-aligned items end at rowLeft + 252, which is 14dp inside
        // the 280dp panel.
        float rowLeft = left + 14f, rowRight = 252f;
        for (int i = 0; i < rows.length; i++) {
            int setting = rows[i];
            float rowTop = top + 48f + i * 55f, rowCy = rowTop + 7.5f;
            String value = formatValue(setting);
            if (fixedMode) {
                OverlayRenderer.drawCenteredText(canvas, labelPaint, labels[setting], rowLeft + 2f, OverlayRenderer.baselineOffset(labelPaint, false, TextMetrics.measure(labelPaint, false, 2f, rowCy)));
                OverlayRenderer.drawCenteredText(canvas, valueSmallPaint, value, rowLeft + rowRight - 2f - valueSmallPaint.measureText(value), centerTextY(valueSmallPaint, rowCy));
                float removeY = rowTop + 15f + 4f + 13f;
                float removeX = rowLeft + 13f;
                boolean pressRemove = pressedButton == BTN_REMOVE && activeSetting == setting;
                int s = saveWithPress(removeX, removeY, canvas, pressRemove);
                fillPaint.setColor(fillColor);
                canvas.drawCircle(removeX, removeY, 13f, fillPaint);
                drawIcon(canvas, "remove", removeX, removeY, 15f, textHiColor);
                canvas.restoreToCount(s);
                float sliderLeft = rowLeft + 32f, sliderWidth = 188f;
                // Slider fill fraction; for example size 150 in fixed mode with range 10 to 220
                // gives 140 / 210, about 0.67. Clamping covers stored values outside the range.
                float ratio = clamp((float) (getValue(setting) - minValues[setting]) / (maxValues[setting] - minValues[setting]), 0f, 1f);
                float top2 = removeY - 2f, bottom = removeY + 2f;
                cardRect.set(sliderLeft, top2, sliderLeft + sliderWidth, bottom);
                fillPaint.setColor(accent16Color);
                canvas.drawRoundRect(cardRect, 2f, 2f, fillPaint);
                cardRect.set(sliderLeft, top2, sliderLeft + ratio * sliderWidth, bottom);
                fillPaint.setColor(accentColor);
                canvas.drawRoundRect(cardRect, 2f, 2f, fillPaint);
                knobPaint.setColor(textHiColor);
                // The shadow is set just for this knob and cleared right after so later fills with
                // knobPaint have none.
                knobPaint.setShadowLayer(4f, 0f, 1f, OverlayRenderer.withAlpha(Color.BLACK, 0.45f));
                canvas.drawCircle(sliderLeft + ratio * sliderWidth, removeY, 9f, knobPaint);
                knobPaint.clearShadowLayer();
                float addX = rowLeft + rowRight - 13f;
                boolean pressAdd = pressedButton == BTN_ADD && activeSetting == setting;
                s = saveWithPress(addX, removeY, canvas, pressAdd);
                fillPaint.setColor(fillColor);
                canvas.drawCircle(addX, removeY, 13f, fillPaint);
                drawIcon(canvas, "add", addX, removeY, 15f, textHiColor);
                canvas.restoreToCount(s);
            } else {
                // The strength row shows the mode name instead of a label and uses the larger
                // value paint.
                if (setting == 0) {
                    OverlayRenderer.drawCenteredText(canvas, modeLabelPaint, modeLabel, rowLeft, centerTextY(modeLabelPaint, rowCy));
                    float valueX = rowLeft + rowRight - valuePaint.measureText(value);
                    OverlayRenderer.drawCenteredText(canvas, valuePaint, value, valueX, centerTextY(valuePaint, rowCy));
                    // Only without premium (limit below the range top) and once strength has
                    // reached the limit does the warning badge appear.
                    if (freeLimit < maxValues[0] && settings.strength >= freeLimit) {
                        // Slanted badge 12dp tall centred on the text line, ending 6dp left of the
                        // value, with the label 5dp in.
                        float badgeWidth = badgePaint.measureText(freeLabel) + 10f, badgeX = valueX - 6f - badgeWidth, badgeY = rowCy - 6f;
                        Path badge = scratchPath;
                        badge.reset();
                        badge.moveTo(badgeX + 4f, badgeY);
                        badge.lineTo(badgeX + badgeWidth, badgeY);
                        badge.lineTo(badgeX + badgeWidth - 4f, badgeY + 12f);
                        badge.lineTo(badgeX, badgeY + 12f);
                        badge.close();
                        fillPaint.setColor(style.colorOverlayWarn);
                        canvas.drawPath(badge, fillPaint);
                        OverlayRenderer.drawCenteredText(canvas, badgePaint, freeLabel, badgeX + 5f, centerTextY(badgePaint, rowCy));
                    }
                } else {
                    OverlayRenderer.drawCenteredText(canvas, labelPaint, labels[setting], rowLeft, OverlayRenderer.baselineOffset(labelPaint, false, TextMetrics.measure(labelPaint, false, 2f, rowCy)));
                    OverlayRenderer.drawCenteredText(canvas, valueSmallPaint, value, rowLeft + rowRight - valueSmallPaint.measureText(value), centerTextY(valueSmallPaint, rowCy));
                }

                float removeY = rowTop + 15f + 4f + 13f;
                // drawRemoveButton takes the button's left edge, so it is centred at rowLeft + 13,
                // inside the remove hit box from rowLeft - 4 to rowLeft + 30.
                drawRemoveButton(canvas, rowLeft, removeY, "remove", pressedButton == BTN_REMOVE && activeSetting == setting);
                float sliderLeft = rowLeft + 32f, sliderWidth = 188f;
                // Share of the strength track reachable without premium, for example (35 - 1) /
                // (100 - 1), about 0.34; the part right of it is tinted as a warning. Other rows
                // and premium use 1, so no tint is drawn.
                float freeRatio = rows[i] == 0 && freeLimit < maxValues[0] ? (freeLimit - minValues[0]) / (float) (maxValues[0] - minValues[0]) : 1f;
                float ratio = clamp((float) (getValue(setting) - minValues[setting]) / (maxValues[setting] - minValues[setting]), 0f, 1f);
                // The track is an 8dp tall parallelogram with 4dp slants, centred on the control
                // line.
                float top2 = removeY - 4f, bottom = top2 + 8f;
                Path track = scratchPath;
                track.reset();
                track.moveTo(sliderLeft + 4f, top2);
                track.lineTo(sliderLeft + sliderWidth, top2);
                track.lineTo(sliderLeft + sliderWidth - 4f, bottom);
                track.lineTo(sliderLeft, bottom);
                track.close();
                fillPaint.setColor(accent16Color);
                canvas.drawPath(track, fillPaint);
                // Clipping to the slanted track makes the warning zone and fill take its shape;
                // the restore drops the clip before the knob is drawn.
                canvas.save(); canvas.clipPath(track);
                if (freeRatio < 1f) {
                    fillPaint.setColor(OverlayRenderer.withAlpha(style.colorOverlayWarn, 0.38f));
                    canvas.drawRect(sliderLeft + sliderWidth * freeRatio, top2, sliderLeft + sliderWidth, bottom, fillPaint);
                }
                fillPaint.setColor(accentColor);
                canvas.drawRect(sliderLeft, top2, sliderLeft + ratio * sliderWidth, bottom, fillPaint);
                canvas.restore();
                // Slider knob position; this local hides the marker's knobX field for the rest of
                // the loop body.
                float knobX = sliderLeft + ratio * sliderWidth;
                // A square rotated 45 degrees about its centre gives a diamond knob, with a 2dp
                // outline inset by 1dp.
                canvas.save(); canvas.rotate(45f, knobX, removeY);
                knobPaint.setColor(accentColor);
                knobPaint.setShadowLayer(5f, 0f, 0f, accent50Color);
                canvas.drawRect(knobX - 6f, removeY - 6f, knobX + 6f, removeY + 6f, knobPaint);
                knobPaint.clearShadowLayer();
                strokePaint.setColor(onAccentColor);
                strokePaint.setStrokeWidth(2f);
                canvas.drawRect(knobX - 5f, removeY - 5f, knobX + 5f, removeY + 5f, strokePaint);
                canvas.restore();
                // The add button's left edge is rowLeft + 226, putting its centre at rowLeft + 239
                // like the fixed-mode add circle.
                drawRemoveButton(canvas, rowLeft + rowRight - 26f, removeY, "add", pressedButton == BTN_ADD && activeSetting == setting);
            }
        }

        // Hint text sits 2dp above the end of the last row.
        OverlayRenderer.drawCenteredText(canvas, hintPaint, moveHint, fixedMode ? rowLeft + 2f : rowLeft, OverlayRenderer.baselineOffset(hintPaint, false, top + 48f + rows.length * 55f - 2f));
        // The preview layer ends first so the hint overlay is drawn at full alpha at the view
        // centre, given whether the current press started on it.
        if (preview >= 0) { canvas.restoreToCount(preview); hintOverlay.draw(w / 2f, h / 2f, canvas, inCenter); }
        // Confirmation banner centred horizontally 14dp from the top, with 14dp of padding on each
        // side of the text.
        if (showToast) {
            float textWidth = toastPaint.measureText(savedText);
            float toastWidth = textWidth + 28f;
            float toastX = w / 2f - toastWidth / 2f;
            fillPaint.setColor(accentColor);
            canvas.drawRect(toastX, 14f, toastX + toastWidth, 40.5f, fillPaint);
            OverlayRenderer.drawCenteredText(canvas, toastPaint, savedText, toastX + 14f, OverlayRenderer.baselineOffset(toastPaint, true, 21f));
        }
        canvas.restore();
    }

    @Override public final boolean onTouchEvent(MotionEvent event) {
        // After close or save the view still consumes input but ignores it.
        if (committed) return true;
        // Touch points in dp to match layout and hit boxes.
        float tx = event.getX() / density, ty = event.getY() / density;
        // Preview mode: only the centre hint and the close button react; every event is consumed.
        if (!embedded) {
            int action = event.getActionMasked();
            boolean center = HintOverlay.contains(tx, ty, viewWidth / 2f, viewHeight / 2f);
            if (action == MotionEvent.ACTION_DOWN) {
                inCenter = center;
                // Close is the only button that can be pressed in preview.
                pressedButton = !center && hitTest(tx, ty) == BTN_CLOSE ? BTN_CLOSE : BTN_NONE;
                // A press on neither the centre nor close shows a toast through the host with the
                // hd_need_access string.
                if (!inCenter && pressedButton == BTN_NONE) {
                    FloatingBallController host = listener.host;
                    host.showToast(2, host.context.getString(R.string.hd_need_access));
                }
                invalidate(); return true;
            }
            if (action == MotionEvent.ACTION_UP) {
                boolean wasCenter = inCenter, wasClose = pressedButton == BTN_CLOSE;
                inCenter = false; pressedButton = BTN_NONE; invalidate();
                // The centre opens the pairing screen only if the press both started and ended
                // there; close likewise needs press and release on it.
                if (wasCenter && center) { listener.host.openPairScreen(); return true; }
                if (wasClose && hitTest(tx, ty) == BTN_CLOSE) { committed = true; listener.activate(); return true; }
                return true;
            }
            if (action == MotionEvent.ACTION_CANCEL) { inCenter = false; pressedButton = BTN_NONE; invalidate(); return true; }
            return true;
        }
        int action = event.getActionMasked();
        // Embedded mode: the full editor.
        if (action == MotionEvent.ACTION_DOWN) {
            // hitTest here also sets activeSetting to the row under the finger.
            dragMoved = false; pressedButton = hitTest(tx, ty); touchDownX = tx; touchDownY = ty;
            // Remember where the panel or marker started so each move applies the full offset from
            // touch-down.
            dragStartX = pressedButton == BTN_PANEL_BODY ? panelX : knobX;
            dragStartY = pressedButton == BTN_PANEL_BODY ? panelY : knobY;
            // A press on the track jumps the value to the touch point at once, and moves keep
            // following the finger.
            if (pressedButton == BTN_SLIDER_TRACK) setValueFromX(activeSetting, tx);
            invalidate(); return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (pressedButton == BTN_SLIDER_TRACK) { setValueFromX(activeSetting, tx); return true; }
            if (pressedButton == BTN_KNOB || pressedButton == BTN_PANEL_BODY) {
                float dx = tx - touchDownX, dy = ty - touchDownY;
                // 3dp slop, so a tap with small jitter neither moves the marker nor the panel.
                if (!dragMoved && Math.hypot(dx, dy) > 3.0) dragMoved = true;
                if (dragMoved) {
                    if (pressedButton == BTN_PANEL_BODY) {
                        // The panel stays 8dp inside every edge and snaps to whole dp.
                        panelX = Math.round(clamp(dragStartX + dx, 8f, viewWidth - 8f - 280f));
                        panelY = Math.round(clamp(dragStartY + dy, 8f, viewHeight - 8f - contentHeight));
                    } else { knobX = Math.round(dragStartX + dx); knobY = Math.round(dragStartY + dy); clampKnob(); }
                    invalidate();
                }
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            // Capture the pressed target and row before clearing state; the hitTest below
            // overwrites activeSetting, so comparing it with rowIndex confirms release landed on
            // the same button of the same row.
            int pressed = pressedButton, rowIndex = activeSetting; pressedButton = BTN_NONE; dragMoved = false;
            if ((pressed == BTN_CLOSE || pressed == BTN_CHECK || pressed == BTN_REMOVE || pressed == BTN_ADD)
                    && hitTest(tx, ty) == pressed && activeSetting == rowIndex) {
                // Close discards the local edits and hands control back through listener.activate.
                if (pressed == BTN_CLOSE) { committed = true; listener.activate(); return true; }
                if (pressed == BTN_CHECK) {
                    // Save writes the marker position into the copy, stores another copy through
                    // the host, refreshes the slot's controller when one exists, applies the slot,
                    // then shows the banner and posts hideTask after 700ms.
                    if (!committed) {
                        showToast = true; committed = true;
                        settings.x = knobX; settings.y = knobY; DragConfig value = settings.copy();
                        FloatingBallController host = listener.host;
                        host.settings.saveSlot(value);
                        OverlayController2 slot = host.slots[value.slot];
                        if (slot != null) slot.updateSettings(host.resolveSlot(value));
                        host.applySlot(value); invalidate(); postDelayed(hideTask, 700L);
                    }
                } else {
                    // Add and remove step the value and setValue clamps it; for example strength
                    // 35 without premium plus 1 stays 35.
                    setValue(rowIndex, getValue(rowIndex) + (pressed == BTN_ADD ? stepValues[rowIndex] : -stepValues[rowIndex]));
                }
            }
            invalidate(); return true;
        }
        // A cancelled gesture drops the press and any drag without changing values.
        if (action == MotionEvent.ACTION_CANCEL) { pressedButton = BTN_NONE; dragMoved = false; invalidate(); }
        return true;
    }

    /**
     * Panel area wins over the marker: header buttons first, then the header strip as drag handle,
     * then per-row targets; outside the panel, a circle around the marker.
     */
    public final int hitTest(float tx, float ty) {
        float left = panelX, top = panelY, width = 280f;
        if (hitRect(tx, ty, left, top, width, contentHeight)) {
            // Header hit boxes start 10dp below the top and are 30dp tall, larger than the drawn
            // buttons.
            float checkX = left + width - 14f - 26f, closeX = checkX - 6f - 26f, headerY = top + 10f;
            if (hitRect(tx, ty, closeX, headerY, 26f, 30f)) return BTN_CLOSE;
            if (hitRect(tx, ty, checkX, headerY, 26f, 30f)) return BTN_CHECK;
            // The header strip, 42dp tall and ending 4dp before close, is the panel's drag handle.
            if (hitRect(tx, ty, left, top, closeX - left - 4f, 42f)) return BTN_PANEL_BODY;
            float rowLeft = left + 14f;
            for (int i = 0; i < rows.length; i++) {
                // activeSetting is written for every row tried, so after a miss it holds the last
                // row's setting.
                float cy = top + 48f + i * 55f + 32f; activeSetting = rows[i];
                // Remove and add hit boxes are 34dp squares around the button centres; the track
                // box is 28dp tall over the 188dp track.
                if (hitRect(tx, ty, rowLeft - 4f, cy - 17f, 34f, 34f)) return BTN_REMOVE;
                if (hitRect(tx, ty, rowLeft + 252f - 30f, cy - 17f, 34f, 34f)) return BTN_ADD;
                if (hitRect(tx, ty, rowLeft + 32f, cy - 14f, 188f, 28f)) return BTN_SLIDER_TRACK;
            }
            // Inside the panel but on no target: nothing is pressed, and a marker beneath the
            // panel cannot be grabbed there.
            return BTN_NONE;
        }
        // Grab radius is at least 24dp so small markers stay easy to grab; size 80 gives 40.
        float dx = tx - knobX, dy = ty - knobY, radius = Math.max(24f, settings.size / 2f);
        return dx * dx + dy * dy <= radius * radius ? BTN_KNOB : BTN_NONE;
    }

    /**
     * Keeps the whole marker 8dp inside the view; if the view is narrower than size plus 16, clamp
     * returns the lower bound.
     */
    public final void clampKnob() {
        float half = settings.size / 2f;
        knobX = clamp(knobX, half + 8f, viewWidth - 8f - half);
        knobY = clamp(knobY, half + 8f, viewHeight - 8f - half);
    }
    public final int resolveColor(int id) { return ColorResolver.resolve(getContext(), id); }
    /**
     * Builds a closed outline with the top-left and bottom-right corners cut diagonally by r and
     * the other two square, in the shared scratchPath.
     */
    public final Path roundedRectPath(float l, float t, float w, float h, float r) { Path p = scratchPath; p.reset(); p.moveTo(l + r, t); p.lineTo(l + w, t); p.lineTo(l + w, t + h - r); p.lineTo(l + w - r, t + h); p.lineTo(l, t + h); p.lineTo(l, t + r); p.close(); return p; }
    public final void drawIcon(Canvas canvas, String name, float cx, float cy, float size, int color) {
        iconPaint.setColor(color);
        OverlayRenderer.drawIcon(canvas, name, cx, cy, size, iconPaint);
    }
    /**
     * Draws a 26dp hexagon with its left edge at cx and centre at cx + 13, used for both add and
     * remove; the 0.75 insets keep its points inside the 26dp box.
     */
    public final void drawRemoveButton(Canvas canvas, float cx, float cy, String icon, boolean pressed) {
        int s = saveWithPress(cx + 13f, cy, canvas, pressed); float t = cy - 13f; Path p = scratchPath; p.reset();
        p.moveTo(cx + 6.5f, t + 0.75f); p.lineTo(cx + 19.5f, t + 0.75f); p.lineTo(cx + 25.25f, t + 13f);
        p.lineTo(cx + 19.5f, t + 25.25f); p.lineTo(cx + 6.5f, t + 25.25f); p.lineTo(cx + 0.75f, t + 13f); p.close();
        fillPaint.setColor(fillColor); canvas.drawPath(p, fillPaint); drawIcon(canvas, icon, cx + 13f, cy, 16f, textHiColor); canvas.restoreToCount(s);
    }
    /**
     * Maps touch x across the 188dp track, which starts 46dp into the panel, onto the setting's
     * full range; size 80 to 220 at the track midpoint gives 150. Strength still maps to 1 to 100,
     * and setValue then caps it at freeLimit.
     */
    public final void setValueFromX(int setting, float tx) { float leftX = panelX + 14f + 32f; int range = minValues[setting]; setValue(setting, Math.round(range + clamp((tx - leftX) / 188f, 0f, 1f) * (maxValues[setting] - minValues[setting]))); }
    /**
     * Clamps to the setting's bounds (strength to freeLimit), writes the matching field, and
     * re-clamps the marker after a size change because a larger marker needs more margin.
     */
    public final void setValue(int setting, int value) { value = Math.max(minValues[setting], Math.min(setting == 0 ? freeLimit : maxValues[setting], value)); if (setting == 0) settings.strength = value; else if (setting == 1) settings.size = value; else if (setting == 2) settings.opacity = value; else settings.delay = value; if (setting == 1) clampKnob(); invalidate(); }
    /**
     * Any setting number other than 0, 1 or 2 reads delay.
     */
    public final int getValue(int setting) { return setting == 0 ? settings.strength : setting == 1 ? settings.size : setting == 2 ? settings.opacity : settings.delay; }
    /**
     * Size shows dp, delay ms, strength and opacity a percent sign.
     */
    public final String formatValue(int setting) { return getValue(setting) + (setting == 1 ? "dp" : setting == 3 ? "ms" : "%"); }
    public static float clamp(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
    /**
     * Edges are inclusive, so a touch exactly on a box border counts as a hit.
     */
    public static boolean hitRect(float tx, float ty, float left, float top, float width, float height) { return tx >= left && tx <= left + width && ty >= top && ty <= top + height; }
    public static float centerTextY(Paint paint, float centerY) { return OverlayRenderer.baselineOffset(paint, true, TextMetrics.measure(paint, true, 2f, centerY)); }
    /**
     * Returns the save count; the caller must restore to it after drawing the button to end the
     * press scale.
     */
    public static int saveWithPress(float cx, float cy, Canvas canvas, boolean pressed) { int n = canvas.save(); if (pressed) canvas.scale(0.96f, 0.96f, cx, cy); return n; }
}
