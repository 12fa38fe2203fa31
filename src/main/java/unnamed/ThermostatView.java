/*
 * Draws a modal heat-threshold panel over a scrim and handles touches on it. The panel shows the
 * current temperature with a status pill, a three-zone gauge, two threshold rows (warm value and
 * hot limit) each with minus/plus buttons and a drag slider, a smoothing toggle row, and wrapped
 * explanatory text. All geometry is in design units: onDraw scales the canvas by density and
 * onTouchEvent divides touch points by it. onDraw and hitTest recompute the same panel origin
 * independently, so layout changes must be made in both. Touches edit a private copy of the
 * SliderState, and commitSettings pushes copies to the controller's saved settings and its idle
 * tracker.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.selderel.optimize.R;

import java.util.ArrayList;
import java.util.Locale;

public final class ThermostatView extends View {
    /**
     * Explanation text wrapped once in the constructor to lines at most 268 units wide; its size
     * also decides contentHeight.
     */
    public final ArrayList wrappedLines = new ArrayList<>();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by buildRoundRect, drawButton and the gauge and slider shapes. Each builder resets
     * it, so a path must be drawn before the next one is built.
     */
    public final Path scratchPath = new Path();
    /**
     * Target pressed at ACTION_DOWN; onDraw shrinks the matching control while it is set.
     */
    public int pressedTarget = Targets.NONE;
    /**
     * 0 is the warm-value row and 1 is the hot-limit row. hitTest overwrites it, and touch
     * handling reads it.
     */
    public int selectedRow;
    /**
     * Set once the panel closes or hands off to the pair screen; from then on every touch is
     * consumed and ignored.
     */
    public boolean locked;
    public final PanelCallback listener;
    public final boolean interactive;
    public final SliderState settings;
    public float currentValue;
    /**
     * Knob position of the smoothing toggle, from 0 (off) to 1 (on). The animator drives it
     * between those ends.
     */
    public float toggleProgress;
    public ValueAnimator animator;

    public final float scale;
    /**
     * The renderer's layoutMode and gravity values, divided by density, give the drawing area's
     * width and height in design units.
     */
    public final float designWidth;
    public final float designHeight;
    public final int accentColor;
    public final int textHiColor;
    public final int mcDimColor;
    public final int mcFillColor;
    public final int onAccentColor;
    public final int ovHexColor;
    public final int accent16Color;
    public final int accent45Color;
    public final int heatWarmColor;
    public final int mcDangerColor;
    public final int mcScrimColor;
    public final int heatToggleOffColor;
    public final int ramNeedColor;
    public final Paint headerPaint;
    public final Paint valuePaint;
    public final Paint unitPaint;
    public final Paint statusPaint;
    public final Paint nowPaint;
    public final Paint limitPaint;
    public final Paint limitValuePaint;
    public final Paint ramTitlePaint;
    public final Paint ramSubPaint;
    public final Paint explainPaint;
    public final String headerText;
    public final String warmLimitText;
    public final String hotLimitText;
    public final String ramTitleText;
    public final String ramSubText;
    public final String ramNeedText;
    public final String nowText;
    public final String normalStatusText;
    public final String warmStatusText;
    public final String hotStatusText;
    /**
     * Panel height, never below 306.
     */
    public final float contentHeight;

    public ThermostatView(OverlayRenderer renderer, SliderState settings, float currentValue,
            boolean interactive, PanelCallback listener) {
        super(renderer.context);
        final Typeface fontRegular = renderer.fontRegular;
        final Typeface oxaniumBold = renderer.oxaniumBold;
        this.listener = listener;
        this.interactive = interactive;
        // Works on a copy, so the caller's state changes only through commitSettings.
        this.settings = settings.copy();
        this.currentValue = currentValue;
        // The toggle starts at rest in the position matching the stored smoothing flag.
        toggleProgress = this.settings.smoothing ? 1 : 0;
        scale = renderer.density;
        designWidth = renderer.layoutMode / scale;
        designHeight = renderer.gravity / scale;
        strokePaint.setStyle(Paint.Style.STROKE);
        accentColor = resolveColor(R.color.zy_accent);
        textHiColor = resolveColor(R.color.zy_text_hi);
        mcDimColor = resolveColor(R.color.zy_mc_dim);
        mcFillColor = resolveColor(R.color.zy_mc_fill);
        onAccentColor = resolveColor(R.color.zy_on_accent);
        ovHexColor = resolveColor(R.color.zy_ov_hex);
        accent16Color = resolveColor(R.color.zy_accent_16);
        accent45Color = resolveColor(R.color.zy_accent_45);
        heatWarmColor = resolveColor(R.color.zy_heat_warm);
        mcDangerColor = resolveColor(R.color.zy_mc_danger);
        mcScrimColor = resolveColor(R.color.zy_mc_scrim);
        heatToggleOffColor = resolveColor(R.color.zy_heat_toggle_off);
        ramNeedColor = renderer.colorOverlayCoral;
        headerPaint = OverlayRenderer.createTextPaint(oxaniumBold, 12f, 0.2f, textHiColor, 1f);
        valuePaint = OverlayRenderer.createTextPaint(oxaniumBold, 34f, 0.02f, accentColor, 1f);
        unitPaint = OverlayRenderer.createTextPaint(oxaniumBold, 13f, 0f, accentColor, 1f);
        statusPaint = OverlayRenderer.createTextPaint(oxaniumBold, 9.5f, 0.18f, accentColor, 1f);
        nowPaint = OverlayRenderer.createTextPaint(fontRegular, 9.5f, 0f, mcDimColor, 1f);
        limitPaint = OverlayRenderer.createTextPaint(fontRegular, 11f, 0f, textHiColor, 1f);
        limitValuePaint = OverlayRenderer.createTextPaint(oxaniumBold, 12f, 0f, heatWarmColor, 1f);
        ramTitlePaint = OverlayRenderer.createTextPaint(renderer.fontMedium, 11f, 0f, textHiColor, 1f);
        ramSubPaint = OverlayRenderer.createTextPaint(fontRegular, 9f, 0f, mcDimColor, 1f);
        explainPaint = OverlayRenderer.createTextPaint(fontRegular, 9.5f, 0f, mcDimColor, 1f);
        headerText = loadString(R.string.fx_heat_header);
        warmLimitText = loadString(R.string.fx_heat_warm_limit);
        hotLimitText = loadString(R.string.fx_heat_hot_limit);
        ramTitleText = loadString(R.string.fx_heat_ram_title);
        ramSubText = loadString(R.string.fx_heat_ram_sub);
        ramNeedText = loadString(R.string.fx_heat_ram_need);
        nowText = loadString(R.string.fx_heat_now);
        normalStatusText = loadString(R.string.fx_heat_status_normal);
        warmStatusText = loadString(R.string.fx_heat_status_warm);
        hotStatusText = loadString(R.string.fx_heat_status_hot);
        // Greedy wrap: words are appended while the measured line stays within 268. An overflowing
        // word starts a new line. A single word wider than 268 still becomes its own line, because
        // the overflow check needs a non-empty line.
        String[] words = loadString(R.string.fx_heat_explain).split(" ");
        StringBuilder line = new StringBuilder();
        for (final String word : words) {
            final String candidate = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && explainPaint.measureText(candidate) > 268f) {
                wrappedLines.add(line.toString());
                line.setLength(0);
                line.append(word);
            } else {
                line.setLength(0);
                line.append(candidate);
            }
        }
        if (line.length() > 0) {
            wrappedLines.add(line.toString());
        }

        // 268 covers the fixed controls, each wrapped line takes 9.5 × 1.4 = 13.3, and 14 is the
        // bottom margin. One line gives 295.3, so the 306 minimum applies; three lines give 321.9,
        // so the panel grows.
        final float wrappedHeight = 268f + wrappedLines.size() * 9.5f * 1.4f + 14f;
        contentHeight = Math.max(306f, wrappedHeight);
    }

    public final String loadString(int resourceId) {
        return getContext().getString(resourceId);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Every later coordinate is in design units; the matching restore comes at the end of
        // onDraw.
        canvas.save();
        canvas.scale(scale, scale);
        fillPaint.setColor(mcScrimColor);
        canvas.drawRect(0f, 0f, designWidth, designHeight, fillPaint);

        // The 300-wide panel is centered, but its top is kept at least 4 from the edge. With
        // designHeight 300 and contentHeight 321.9, centering would give -10.95, so 4 is used.
        final float panelX = (designWidth - 300f) / 2f;
        final float panelY = Math.max(4f, (designHeight - contentHeight) / 2f);
        // Content starts 16 in from the panel edge and is 268 wide (300 − 2 × 16).
        final float padding = panelX + 16f;
        final float contentRight = padding + 268f;

        fillPaint.setColor(OverlayRenderer.withAlpha(ovHexColor, 0.94f));
        canvas.drawPath(buildRoundRect(panelX, panelY, 300f, contentHeight, 14f), fillPaint);
        strokePaint.setColor(accent45Color);
        strokePaint.setStrokeWidth(1f);
        // Inset by half a unit so the 1-wide outline falls inside the fill.
        canvas.drawPath(buildRoundRect(panelX + 0.5f, panelY + 0.5f, 299f, contentHeight - 1f, 14f), strokePaint);

        float y = panelY + 14f;
        labelPaint.setColor(accentColor);
        OverlayRenderer.drawIcon(canvas, "device_thermostat", padding + 10f, y + 12f, 20f, labelPaint);
        OverlayRenderer.drawCenteredText(canvas, headerPaint, headerText, padding + 28f,
                OverlayRenderer.baselineOffset(headerPaint, true,
                        TextMetrics.centerBaseline(headerPaint, true, 2f, y + 12f)));

        final float closeX = padding + 268f - 24f;
        final boolean closePressed = pressedTarget == Targets.CLOSE;
        // Saved before the optional press shrink so that restoreToCount undoes it. The shrink
        // scales to 96% about the button center.
        int save = canvas.save();
        if (closePressed) {
            canvas.scale(0.96f, 0.96f, closeX + 12f, y + 12f);
        }
        fillPaint.setColor(mcFillColor);
        canvas.drawPath(buildRoundRect(closeX, y, 24f, 24f, 5f), fillPaint);
        labelPaint.setColor(textHiColor);
        OverlayRenderer.drawIcon(canvas, "close", closeX + 12f, y + 12f, 16f, labelPaint);
        canvas.restoreToCount(save);

        y = panelY + 48f;
        final float value = currentValue;
        // At or above the limit uses the danger color, at or above the warm value uses the warm
        // color, otherwise the accent. With value 42 and limit 45, a reading of 43.0 is warm.
        final int valueColor = value >= settings.limit ? mcDangerColor
                : value >= settings.value ? heatWarmColor : accentColor;
        // Locale.US keeps a dot as the decimal separator.
        final String valueString = String.format(Locale.US, "%.1f", value);
        valuePaint.setColor(valueColor);
        unitPaint.setColor(valueColor);
        final float valueWidth = valuePaint.measureText(valueString);
        OverlayRenderer.drawCenteredText(canvas, valuePaint, valueString, padding,
                OverlayRenderer.baselineOffset(valuePaint, true, y - 4.25f));
        OverlayRenderer.drawCenteredText(canvas, unitPaint, "\u00b0C", padding + valueWidth,
                OverlayRenderer.baselineOffset(unitPaint, true, y + 3f - 1.625f));
        final float unitWidth = unitPaint.measureText("\u00b0C");
        // The status pill sits 10 units after the number and its unit.
        final float pillX = padding + valueWidth + unitWidth + 10f;
        final String status = value >= settings.limit ? hotStatusText
                : value >= settings.value ? warmStatusText : normalStatusText;
        final float pillWidth = statusPaint.measureText(status) + 16f;
        final float pillBottom = y + 34f - 2f;
        // The pill is 18 tall, and its top lies 31.5 above pillBottom.
        final float pillTop = pillBottom - 9.5f - 4f - 18f;
        fillPaint.setColor(OverlayRenderer.withAlpha(valueColor, valueColor == accentColor ? 0.14f : 0.16f));
        canvas.drawPath(buildRoundRect(pillX, pillTop, pillWidth, 18f, 4f), fillPaint);
        statusPaint.setColor(valueColor);
        OverlayRenderer.drawCenteredText(canvas, statusPaint, status, pillX + 8f,
                OverlayRenderer.baselineOffset(statusPaint, true,
                        TextMetrics.centerBaseline(statusPaint, true, 2f, pillTop + 9f)));
        OverlayRenderer.drawCenteredText(canvas, nowPaint, nowText, pillX,
                OverlayRenderer.baselineOffset(nowPaint, false, pillBottom - 9.5f));

        // A 6-tall strip with 3-unit slanted ends. It is used as a clip, so the three zone
        // rectangles take its shape.
        final float thresholdTop = y + 34f + 8f + 4f;
        final float thresholdBottom = thresholdTop + 6f;
        scratchPath.reset();
        scratchPath.moveTo(padding + 3f, thresholdTop);
        scratchPath.lineTo(contentRight, thresholdTop);
        scratchPath.lineTo(contentRight - 3f, thresholdBottom);
        scratchPath.lineTo(padding, thresholdBottom);
        scratchPath.close();
        final int thresholdSave = canvas.save();
        canvas.clipPath(scratchPath);
        // The gauge maps 30–50 °C across 268 units, clamped at both ends. A warm value of 40
        // starts the warm zone at 134, and a limit of 45 starts the danger zone at 201.
        final float warnStart = Math.max(0f, Math.min(1f, (settings.value - 30f) / 20f)) * 268f;
        final float dangerStart = Math.max(0f, Math.min(1f, (settings.limit - 30f) / 20f)) * 268f;
        fillPaint.setColor(OverlayRenderer.withAlpha(accentColor, 0.5f));
        canvas.drawRect(padding, thresholdTop, padding + warnStart, thresholdBottom, fillPaint);
        fillPaint.setColor(OverlayRenderer.withAlpha(heatWarmColor, 0.6f));
        canvas.drawRect(padding + warnStart, thresholdTop, padding + dangerStart,
                thresholdBottom, fillPaint);
        fillPaint.setColor(OverlayRenderer.withAlpha(mcDangerColor, 0.65f));
        canvas.drawRect(padding + dangerStart, thresholdTop, contentRight, thresholdBottom, fillPaint);
        canvas.restoreToCount(thresholdSave);

        // The current reading is placed on the same 30–50 scale and drawn as a square rotated 45°
        // around the strip's middle line.
        final float valuePct = Math.max(0f, Math.min(1f, (currentValue - 30f) / 20f));
        final float triangleX = padding + 268f * valuePct;
        final float triangleY = thresholdTop + 3f;
        int triangleSave = canvas.save();
        canvas.rotate(45f, triangleX, triangleY);
        fillPaint.setColor(textHiColor);
        canvas.drawRect(triangleX - 5f, triangleY - 5f, triangleX + 5f, triangleY + 5f, fillPaint);
        strokePaint.setColor(onAccentColor);
        strokePaint.setStrokeWidth(2f);
        canvas.drawRect(triangleX - 4f, triangleY - 4f, triangleX + 4f, triangleY + 4f, strokePaint);
        canvas.restoreToCount(triangleSave);

        // The two threshold rows start 122 and 172 below the panel top.
        y = panelY + 122f;
        for (int row = 0; row < 2; row++) {
            final float rowY = y + row * 50f;
            final int thresholdValue = row == 0 ? settings.value : settings.limit;
            // Row ranges are 36–46 and 40–50. updateThreshold and the button clamps use the same
            // bounds.
            final int minimumValue = row == 0 ? 36 : 40;
            final int maximumValue = row == 0 ? 46 : 50;
            final int rowColor = row == 0 ? heatWarmColor : mcDangerColor;
            OverlayRenderer.drawCenteredText(canvas, limitPaint, row == 0 ? warmLimitText : hotLimitText, padding,
                    OverlayRenderer.baselineOffset(limitPaint, false, rowY - 1f));
            final String valueDegree = thresholdValue + "\u00b0C";
            limitValuePaint.setColor(rowColor);
            OverlayRenderer.drawCenteredText(canvas, limitValuePaint, valueDegree, contentRight - limitValuePaint.measureText(valueDegree),
                    OverlayRenderer.baselineOffset(limitValuePaint, true, rowY - 2f));
            drawButton(canvas, padding, rowY + 28f, "remove",
                    pressedTarget == Targets.MINUS && selectedRow == row);
            final float sliderX = padding + 32f;
            final float sliderY = rowY + 28f - 3f;
            // A limit of 45 in 40–50 gives 0.5, placing the knob 102 into the 204-wide track.
            final float progress = Math.max(0f, Math.min(1f,
                    (float) (thresholdValue - minimumValue) / (float) (maximumValue - minimumValue)));
            scratchPath.reset();
            scratchPath.moveTo(sliderX + 3f, sliderY);
            scratchPath.lineTo(sliderX + 204f, sliderY);
            scratchPath.lineTo(sliderX + 204f - 3f, sliderY + 6f);
            scratchPath.lineTo(sliderX, sliderY + 6f);
            scratchPath.close();
            fillPaint.setColor(accent16Color);
            canvas.drawPath(scratchPath, fillPaint);
            // Each save/restore pair keeps the clip and rotation from leaking into the next row.
            canvas.save();
            canvas.clipPath(scratchPath);
            fillPaint.setColor(rowColor);
            canvas.drawRect(sliderX, sliderY, sliderX + 204f * progress, sliderY + 6f, fillPaint);
            canvas.restore();

            final float sliderTriangleX = sliderX + 204f * progress;
            final float sliderTriangleY = rowY + 28f;
            canvas.save();
            canvas.rotate(45f, sliderTriangleX, sliderTriangleY);
            shadowPaint.setColor(rowColor);
            // The glow applies only to the knob fill and is cleared right after.
            shadowPaint.setShadowLayer(5f, 0f, 0f, OverlayRenderer.withAlpha(rowColor, 0.5f));
            canvas.drawRect(sliderTriangleX - 5.5f, sliderTriangleY - 5.5f, sliderTriangleX + 5.5f,
                    sliderTriangleY + 5.5f, shadowPaint);
            shadowPaint.clearShadowLayer();
            strokePaint.setColor(onAccentColor);
            strokePaint.setStrokeWidth(2f);
            canvas.drawRect(sliderTriangleX - 4.5f, sliderTriangleY - 4.5f, sliderTriangleX + 4.5f,
                    sliderTriangleY + 4.5f, strokePaint);
            canvas.restore();
            drawButton(canvas, padding + 268f - 26f, rowY + 28f, "add",
                    pressedTarget == Targets.PLUS && selectedRow == row);
        }

        y = panelY + 222f;
        final boolean smoothingPressed = pressedTarget == Targets.SMOOTHING;
        int smoothingSave = canvas.save();
        if (smoothingPressed) {
            canvas.scale(0.96f, 0.96f, padding + 134f, y + 18f);
        }
        fillPaint.setColor(mcFillColor);
        canvas.drawPath(buildRoundRect(padding, y, 268f, 36f, 6f), fillPaint);
        // When not interactive the toggle row is drawn dimmed in its own layer
        final int layer = interactive ? -1 : canvas.saveLayerAlpha(padding, y, padding + 268f, y + 36f, 89);
        OverlayRenderer.drawCenteredText(canvas, ramTitlePaint, ramTitleText, padding + 10f,
                OverlayRenderer.baselineOffset(ramTitlePaint, false, y + 6f));
        if (interactive) {
            OverlayRenderer.drawCenteredText(canvas, ramSubPaint, ramSubText, padding + 10f,
                    OverlayRenderer.baselineOffset(ramSubPaint, false, y + 22f));
        }
        final float toggleX = padding + 268f - 10f - 36f;
        final float toggleY = y + 8f;
        fillPaint.setColor(AnimUtils.blendColor(toggleProgress, heatToggleOffColor, accentColor));
        canvas.drawPath(buildRoundRect(toggleX, toggleY, 36f, 20f, 5f), fillPaint);
        fillPaint.setColor(AnimUtils.blendColor(toggleProgress, mcDimColor, onAccentColor));
        canvas.drawPath(buildRoundRect(toggleX + 3f + toggleProgress * 16f, toggleY + 3f, 14f, 14f, 3f), fillPaint);
        // Restoring the dim layer first lets the need-text draw at full opacity in its own color,
        // in place of the subtitle. The paint is then reset for the next frame.
        if (layer >= 0) {
            canvas.restoreToCount(layer);
            ramSubPaint.setColor(ramNeedColor);
            OverlayRenderer.drawCenteredText(canvas, ramSubPaint, ramNeedText, padding + 10f,
                    OverlayRenderer.baselineOffset(ramSubPaint, false, y + 22f));
            ramSubPaint.setColor(mcDimColor);
        }
        canvas.restoreToCount(smoothingSave);

        // Lines start 268 below the panel top and are 13.3 apart, matching the height reserved in
        // the constructor.
        for (int i = 0; i < wrappedLines.size(); i++) {
            final String text = (String) wrappedLines.get(i);
            OverlayRenderer.drawCenteredText(canvas, explainPaint, text, padding,
                    OverlayRenderer.baselineOffset(explainPaint, false, panelY + 268f + i * 9.5f * 1.4f));
        }

        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return true;
        }
        // Touch points are converted to the same design units used by onDraw and hitTest.
        final float x = event.getX() / scale;
        final float y = event.getY() / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedTarget = hitTest(x, y);
                // A press on a track jumps that threshold immediately, before any movement.
                if (pressedTarget == Targets.SLIDER_DRAG) {
                    updateThreshold(selectedRow, x);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedTarget = Targets.NONE;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedTarget == Targets.SLIDER_DRAG) {
                    updateThreshold(selectedRow, x);
                    return true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Target and row are captured before the reset, because hitTest below overwrites
                // selectedRow.
                final int target = pressedTarget;
                final int row = selectedRow;
                pressedTarget = Targets.NONE;
                invalidate();
                // A drag commits on release wherever the finger ends.
                if (target == Targets.SLIDER_DRAG) {
                    commitSettings();
                    return true;
                }
                // Other targets fire only when the release lands on the same target as the press.
                if (target == Targets.NONE || hitTest(x, y) != target) {
                    return true;
                }
                // Releasing on the same kind of button in the other row does nothing.
                if ((target == Targets.MINUS || target == Targets.PLUS) && row != selectedRow) {
                    return true;
                }
                final PanelCallback host = listener;
                final FloatingBallController controller = host.ballController;
                final SliderState draft;
                // CANCEL means the release was outside the panel; both cases lock the view and
                // remove the popup.
                if (target == Targets.CLOSE || target == Targets.CANCEL) {
                    locked = true;
                    controller.removePopup();
                } else if (target == Targets.MINUS || target == Targets.PLUS) {
                    // Edits are made in place on settings. The warm value is clamped to 36–46, and
                    // the limit is pushed to at least value + 2: with value 44 and limit 45, plus
                    // gives 45 and 47.
                    draft = settings;
                    final int delta = target == Targets.PLUS ? 1 : -1;
                    if (row == 0) {
                        draft.value = Math.max(36, Math.min(46, draft.value + delta));
                        if (draft.limit < draft.value + 2) {
                            draft.limit = draft.value + 2;
                        }
                    } else {
                        draft.setLimit(draft.limit + delta);
                    }
                    invalidate();
                    commitSettings();
                    return true;
                } else if (target == Targets.SMOOTHING) {
                    // When not interactive, the row opens the pair screen instead of toggling.
                    if (interactive) {
                        draft = settings;
                        draft.smoothing = !draft.smoothing;
                        commitSettings();
                        if (animator != null) animator.cancel();
                        // Animates from the current knob position, so a quick second tap reverses
                        // smoothly over 120 ms after cancelling the previous run.
                        animator = ValueAnimator.ofFloat(toggleProgress, draft.smoothing ? 1f : 0f);
                        animator.setDuration(120);
                        animator.setInterpolator(ANIMATION_INTERPOLATOR);
                        animator.addUpdateListener(new AnimatorUpdateListener2(this, 10));
                        animator.start();
                    } else {
                        locked = true;
                        controller.openPairScreen();
                    }
                }
                return true;
        }
        return true;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the toggle animation when the view leaves the window.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Edges count as inside.
     */
    public static boolean containsPoint(float pointX, float pointY,
            float left, float top, float width, float height) {
        return pointX >= left && pointX <= left + width
                && pointY >= top && pointY <= top + height;
    }

    /**
     * Cuts only the top-left and bottom-right corners, as straight diagonals of size radius; the
     * other two corners stay square. It returns the shared scratchPath.
     */
    public final Path buildRoundRect(float x, float y, float width, float height, float radius) {
        Path p = scratchPath;
        p.reset();
        float x2 = x + width, y2 = y + height;
        p.moveTo(x + radius, y);
        p.lineTo(x2, y);
        p.lineTo(x2, y2 - radius);
        p.lineTo(x2 - radius, y2);
        p.lineTo(x, y2); p.lineTo(x, y + radius);
        p.close();
        return p;
    }

    public final int resolveColor(int resourceId) {
        return ColorResolver.resolve(getContext(), resourceId);
    }

    /**
     * Draws a hexagon 26 wide and 24 tall, vertically centered on y, with the icon at its middle.
     */
    public final void drawButton(Canvas canvas, float x, float y, String icon, boolean pressed) {
        float cx = x + 13f;
        int n = canvas.save();
        if (pressed) canvas.scale(0.96f, 0.96f, cx, y);
        float left = x, top = y - 12f;
        scratchPath.reset();
        scratchPath.moveTo(left + 6.5f, top);
        scratchPath.lineTo(left + 19.5f, top);
        scratchPath.lineTo(left + 26, top + 12f);
        scratchPath.lineTo(left + 19.5f, top + 24f);
        scratchPath.lineTo(left + 6.5f, top + 24f);
        scratchPath.lineTo(left, top + 12f);
        scratchPath.close();
        fillPaint.setColor(mcFillColor);
        canvas.drawPath(scratchPath, fillPaint);
        labelPaint.setColor(textHiColor);
        OverlayRenderer.drawIcon(canvas, icon, cx, y, 16f, labelPaint);
        canvas.restoreToCount(n);
    }

    /**
     * The saved copy always has autoAdjust forced on. The idle tracker receives a further copy.
     * Because that copy always has autoAdjust on, the counter resets whenever the tracker was
     * previously disabled. refresh runs last, after the new settings are in place.
     */
    public final void commitSettings() {
        final SliderState source = settings;
        final SliderState copy = source.copy();
        final FloatingBallController controller = listener.ballController;
        copy.autoAdjust = true;
        controller.settings.saveHeatSettings(copy);
        final ThermostatSession monitor = controller.idleTracker;
        final boolean wasEnabled = monitor.settings.autoAdjust;
        final SliderState applied = monitor.settings = copy.copy();
        // Restart counting when the monitor has just been switched on
        if (!wasEnabled && applied.autoAdjust) {
            monitor.count = 0;
        }
        monitor.refresh();
    }

    // Also leaves selectedRow at the row that was tested last
    public final int hitTest(float x, float y) {
        // Same panel geometry as onDraw.
        final float panelX = (designWidth - 300f) / 2f;
        final float panelY = Math.max(4f, (designHeight - contentHeight) / 2f);
        final float padding = panelX + 16f;
        final float contentRight = padding + 268f;

        // Outside the panel returns CANCEL before anything else. The close hit box is 36 square,
        // extending 6 beyond the 24-unit button on each side.
        if (!containsPoint(x, y, panelX, panelY, 300f, contentHeight)) {
            return Targets.CANCEL;
        }
        if (containsPoint(x, y, contentRight - 24f - 6f, panelY + 14f - 6f, 36f, 36f)) {
            return Targets.CLOSE;
        }

        // Button hit boxes (34×32) are slightly larger than the 26×24 buttons, and the slider box
        // covers the track between them. selectedRow is set before each row's tests, so it names
        // the row that hit, or stays 1 when nothing in either row hits.
        for (int row = 0; row < 2; row++) {
            final float centerY = panelY + 122f + row * 50f + 28f;
            selectedRow = row;
            if (containsPoint(x, y, padding - 4f, centerY - 16f, 34f, 32f)) {
                return Targets.MINUS;
            }
            if (containsPoint(x, y, contentRight - 30f, centerY - 16f, 34f, 32f)) {
                return Targets.PLUS;
            }
            if (containsPoint(x, y, padding + 32f, centerY - 14f, 204f, 28f)) {
                return Targets.SLIDER_DRAG;
            }
        }

        // A point inside the panel but on no control returns NONE.
        return containsPoint(x, y, padding, panelY + 222f, 268f, 36f)
                ? Targets.SMOOTHING : Targets.NONE;
    }

    /**
     * Maps x along the 204-wide track to the row's range. In row 1, x = trackLeft + 153 gives 0.75
     * × 10 = 7.5, which rounds to 8, so the limit becomes 48.
     */
    public final void updateThreshold(int row, float x) {
        final float padding = 16f;
        final float trackLeft = (designWidth - 300f) / 2f + padding + 32f;
        final int minimum = row == 0 ? 36 : 40;
        final int maximum = row == 0 ? 46 : 50;
        final int newValue = Math.round(minimum + Math.max(0f, Math.min(1f,
                (x - trackLeft) / 204f)) * (maximum - minimum));
        if (row == 0) {
            // Same clamps as the minus/plus handling.
            settings.value = Math.max(36, Math.min(46, newValue));
            if (settings.limit < settings.value + 2) {
                settings.limit = settings.value + 2;
            }
        } else {
            settings.setLimit(newValue);
        }
        invalidate();
    }

    // Hit-test results
    private static final class Targets {
        /**
         * CANCEL is a touch outside the panel; NONE is a touch inside it on no control.
         */
        static final int NONE = 0;
        static final int CLOSE = 1;
        static final int MINUS = 2;
        static final int PLUS = 3;
        static final int SLIDER_DRAG = 4;
        static final int SMOOTHING = 5;
        static final int CANCEL = 6;
    }

    public static final PathInterpolator ANIMATION_INTERPOLATOR = new PathInterpolator(0.2f, 0f, 0f, 1f);
}
