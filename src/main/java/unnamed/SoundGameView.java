/*
 * Paints a sound-settings panel on a canvas in dp units, records a rectangle with an id and an
 * argument for each tappable control while painting, and maps later touches back to those
 * rectangles. onMeasure writes the panel geometry into the shared EqualizerView owner and measures
 * two child views, which onLayout then places. onDraw clears the hit list every frame and draws
 * the header, then either the narrow six-band editor or the preset grid from drawControls;
 * dispatchDraw adds a card on top in mode 4. onTouchEvent runs hitTest against the regions from
 * the last frame, passes drags to handleDrag, and acts on taps when the finger lifts. All values
 * live in the owner and its SlotData model, so a frame must be drawn before touches can hit
 * anything.
 */
package unnamed;

import androidx.core.graphics.PathParser;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import com.selderel.optimize.R;

import java.util.Arrays;

/**
 * A FrameLayout whose own content is painted by hand rather than built from child views. Its only
 * children are the owner's statusView and presetPicker, which onMeasure sizes and onLayout places.
 */
public final class SoundGameView extends FrameLayout {

    /**
     * Capacity of the hit arrays for one frame. addHitRegion ignores any region past the 40th, so
     * a control registered after that point is drawn but cannot be tapped.
     */
    private static final int HIT_MAX = 40;

    // Ids of the touch regions registered while drawing
    private static final int HIT_PANEL = 1;
    /**
     * The ids are compared against hitTest results. 0 is never registered, and hitTest returns it
     * when no region contains the point.
     */
    private static final int HIT_CLOSE = 2;
    private static final int HIT_POWER = 3;
    private static final int HIT_BACK = 4;
    private static final int HIT_RESET = 5;
    private static final int HIT_PRESET = 6;
    /**
     * Drag region for the intensity slider in the collapsed grid. handleDrag maps x between
     * sliderStartX and sliderEndX.
     */
    private static final int HIT_BAND_SLIDER = 7;
    /**
     * Press-and-hold control: ACTION_DOWN starts holding, and moving outside the press rectangle
     * or lifting ends it.
     */
    private static final int HIT_HEARING = 8;
    private static final int HIT_FLATTEN = 9;
    private static final int HIT_EQ_CURVE = 10;
    /**
     * HIT_BASS and HIT_TREBLE share the track bounds in sliderLeft and sliderRight, because both
     * sliders are drawn on the same track span.
     */
    private static final int HIT_BASS = 11;
    private static final int HIT_TREBLE = 12;
    private static final int HIT_LOUDNESS = 13;
    /**
     * The argument of a slot region is an index into the owner's slots array, or -1 when no saved
     * slot backs that chip.
     */
    private static final int HIT_SLOT = 14;
    private static final int HIT_ADD_SLOT = 15;
    /**
     * The two lock-card buttons are registered only by dispatchDraw, so they exist only in frames
     * where mode is 4.
     */
    private static final int HIT_LOCK_CANCEL = 16;
    private static final int HIT_LOCK_CONTINUE = 17;

    /**
     * The owner view that holds all layout coordinates, paints, strings and animated values. Its
     * own field named state is the SlotData model that drags and taps edit.
     */
    public final EqualizerView state;
    /**
     * Parallel arrays, one entry per region in the order regions were registered. Only indices 0
     * to hitCount-1 belong to the current frame.
     */
    public final float[] hitLeft = new float[HIT_MAX];
    public final float[] hitTop = new float[HIT_MAX];
    public final float[] hitRight = new float[HIT_MAX];
    public final float[] hitBottom = new float[HIT_MAX];
    public final int[] hitIds = new int[HIT_MAX];
    public final int[] hitArgs = new int[HIT_MAX];
    /**
     * Rounded panel outline, rebuilt only when panelKey changes, and used as the clip for
     * everything onDraw paints.
     */
    public final Path panelPath = new Path();
    /**
     * The EQ curve stroke, its filled area down to the graph bottom, and the graph's rounded clip
     * are built together in onDraw. They are rebuilt when pathDirty is set or when the graph
     * bounds change.
     */
    public final Path curvePath = new Path();
    public final Path curveFillPath = new Path();
    public final Path curveClipPath = new Path();
    /**
     * Reused for every glow rebuild so that no new Matrix is allocated while drawing.
     */
    public final Matrix glowMatrix = new Matrix();
    /**
     * Number of valid hit entries. onDraw resets it to 0 at the start of each frame, and
     * dispatchDraw appends after that.
     */
    public int hitCount;
    /**
     * Output slot of hitTest: the argument of the region last matched, or 0 on a miss. It is only
     * meaningful right after a hitTest call.
     */
    public int hitArg;
    /**
     * Column 0 to 5 of the EQ band chosen at ACTION_DOWN. It stays fixed for the whole drag, so
     * moving sideways does not switch bands.
     */
    public int dragIndex;
    /**
     * Position of the ACTION_DOWN in dp. Moves are compared to it against touchSlop to decide
     * whether the gesture still counts as a tap.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Ends of the intensity track as drawn by drawControls. They are written only when that slider
     * is enabled, so a drag maps onto the same track the user sees.
     */
    public float sliderStartX, sliderEndX;
    /**
     * Ends of the bass and treble track, written on every narrow-mode draw.
     */
    public float sliderLeft, sliderRight;
    /**
     * Bounds of the hold button as last drawn. ACTION_MOVE releases the hold once the finger
     * leaves this rectangle.
     */
    public float pressRectLeft, pressRectTop, pressRectRight, pressRectBottom;
    /**
     * Sticky flag: it becomes true once a move exceeds touchSlop on either axis, and from then on
     * ACTION_UP will not treat the gesture as a tap.
     */
    public boolean moved;
    /**
     * Region id found under ACTION_DOWN, or 0. It is cleared on ACTION_UP and ACTION_CANCEL.
     */
    public int pressedRegion = 0;
    /**
     * Non-zero while a drag is in progress, holding the id of the dragged control. handleDrag uses
     * it to pick the value to update, and a non-zero value suppresses tap handling on release.
     */
    public int activeMode = 0;
    /**
     * When true, the next narrow-mode draw rebuilds the curve paths. It is set by handleDrag for
     * gain edits and by onLayout.
     */
    public boolean pathDirty = true;

    // Keys of the geometry the cached paths and shader were built for
    public float curveKeyLeft;
    /**
     * Graph top and bottom of the last curve build. Together with curveKeyLeft they detect a graph
     * that moved or resized while the gains did not change.
     */
    public float curveKeyTop;
    public float curveKeyBottom;
    /**
     * Encodes the panel bottom and left as one float. The initial -1 differs from real layouts, so
     * the first frame builds panelPath.
     */
    public float panelKey = -1f;
    /**
     * Encodes the card height and position of the last glow shader. It is checked together with a
     * null glowShader.
     */
    public float glowKey = -1f;
    public RadialGradient glowShader;

    /**
     * setWillNotDraw(false) is needed because a FrameLayout skips onDraw by default, and all
     * content here is drawn there. Children are not clipped to their bounds.
     */
    public SoundGameView(EqualizerView owner, Context context) {
        super(context);
        state = owner;
        setWillNotDraw(false);
        setClipChildren(false);
    }

    /**
     * Centres a 15-unit icon and a label, separated by a 5-unit gap, within left..right on one
     * line. The total width is label width + 20. Example: a 60-wide label in 0..100 gives start =
     * 50 - 40 = 10, icon centre 17.5, text from 30. The call sets labelPaint's colour as a side
     * effect.
     */
    public final void drawIconLabel(Canvas canvas, String icon, String label, float left, float right,
                                    float contentCenterY, int color) {
        EqualizerView owner = state;
        Paint labelPaint = owner.labelPaint;
        float start = (left + right) / 2f - (labelPaint.measureText(label) + 20f) / 2f;
        owner.palette.drawIcon(canvas, icon, start + 7.5f, contentCenterY, 15f, color);
        labelPaint.setColor(color);
        Theme.drawText(canvas, labelPaint, false, label, start + 20f, contentCenterY);
    }

    /**
     * Turns the pointer position into a model value for the control named by activeMode. If the
     * effect is inactive or the value would not change, it returns without saving or redrawing.
     * Otherwise it stores the value, starts any knob animation, schedules a save, rebuilds the
     * value texts, and invalidates this view and statusView.
     */
    public final void handleDrag(float x, float y, long now) {
        EqualizerView state = this.state;
        SlotData model = state.state;
        if (!state.isEffectActive()) return;

        switch (activeMode) {
            case HIT_EQ_CURVE: {
                float top = state.gainTop;
                float bottom = state.gainBottom;
                // Vertical position as a fraction of the gain graph. Math.max(1, ...) keeps a
                // collapsed or inverted graph from dividing by zero or going negative.
                float frac = (y - top) / Math.max(1f, bottom - top);
                // Maps the fraction to gain so that ±12 sits at 10% and 90% of the height, the
                // inverse of the curve drawing in onDraw. Example: frac 0.1 gives (50-10)/40*12 =
                // 12, frac 0.9 gives -12, and frac 0.3 gives 6.
                float gain = (50f - AbstractDecoder.clamp01(frac) * 100f) / 40f * 12f;
                // Rounds to half steps, then clamps to ±12, which covers touches in the top and
                // bottom 10% of the graph. Example: 6.2 becomes 12.4, rounds to 12, and gives 6.0.
                gain = Math.round(gain * 2f) / 2f;
                gain = Math.max(-12f, Math.min(12f, gain));

                // Skips the update only when the gain is unchanged and the model already shows a
                // custom setup (no saved slot selected, band 8). The first drag after loading a
                // slot still clears that selection even if the gain stays the same.
                if (gain == model.eqGains[dragIndex]
                        && state.selectedIndex < 0
                        && model.selectedBand == 8) return;

                model.eqGains[dragIndex] = gain;
                // Band 8 is the tile whose tap opens this narrow editor, so a hand edit marks the
                // setup as custom. Clearing selectedIndex removes the highlight from the slot chip
                // that was loaded.
                model.selectedBand = 8;
                state.selectedIndex = -1;
                // The curve depends on eqGains, so it must be rebuilt on the next frame.
                pathDirty = true;
                break;
            }
            case HIT_BASS: {
                float left = sliderLeft;
                float right = sliderRight;
                float frac = (x - left) / Math.max(1f, right - left);
                // Bass level is an integer from 0 to 100 across the track.
                int level = Math.round(AbstractDecoder.clamp01(frac) * 100f);

                if (level == model.bassLevel
                        && state.selectedIndex < 0
                        && model.selectedBand == 8) return;

                model.bassLevel = level;
                // compressorValue is the smoothed value that onDraw reads to place the bass knob,
                // so the knob slides to the new level rather than jumping.
                state.compressorValue.animateTo(level, now);
                model.selectedBand = 8;
                state.selectedIndex = -1;
                break;
            }
            case HIT_TREBLE: {
                float left = sliderLeft;
                float right = sliderRight;
                float frac = (x - left) / Math.max(1f, right - left);
                // Treble is centred: 0 to 100 along the track, shifted by 50, giving -50 to 50.
                // Example: frac 0.53 gives 3, which the next step snaps to 0.
                int level = Math.round((AbstractDecoder.clamp01(frac) * 100f) - 50f);

                // snap small offsets to the center
                if (Math.abs(level) < 4) level = 0;

                if (level == model.trebleLevel
                        && state.selectedIndex < 0
                        && model.selectedBand == 8) return;

                model.trebleLevel = level;
                // limiterValue feeds the treble knob position in onDraw, so the knob animates to
                // the new level.
                state.limiterValue.animateTo(level, now);
                model.selectedBand = 8;
                state.selectedIndex = -1;
                break;
            }
            case HIT_BAND_SLIDER: {
                // Uses the track drawn by drawControls, not the narrow-mode track.
                float left = sliderStartX;
                float right = sliderEndX;
                float frac = (x - left) / Math.max(1f, right - left);
                int level = Math.round(AbstractDecoder.clamp01(frac) * 100f);
                // Edits the level of the currently selected grid band. Unlike the other drags,
                // this does not clear the slot selection or change selectedBand.
                int current = model.bandLevels[model.selectedBand];
                if (level == current) return;

                model.bandLevels[model.selectedBand] = level;
                // bandValue drives the slider fill in drawControls through valueAt(now) / 100.
                state.bandValue.animateTo(level, now);
                break;
            }
            // No active drag mode, so nothing changes and nothing is saved or redrawn.
            default:
                return;
        }
        // Runs only after a case above stored a new value. Every early return skips it.
        state.scheduleSave();
        state.rebuildValueTexts();
        invalidate();
        state.statusView.invalidate();
    }

    /**
     * Draws the content used outside narrow mode: a header card (expanded) or a section label with
     * a reset button (collapsed), then a 3×3 grid of preset tiles, then an intensity slider
     * (collapsed only), then the hold button. It registers a hit region for a control only while
     * the effect is powered. It returns true while a tile press or the intensity value is still
     * animating, so onDraw can request another frame.
     */
    public final boolean drawControls(Canvas canvas, long now) {
        EqualizerView owner = state;
        SmoothValue bandSmooth = owner.bandValue;
        SlotData model = owner.state;
        Paint valuePaint = owner.valuePaint;
        Paint pillLabelPaint = owner.hintSmallPaint;
        Paint pillPaint = owner.buttonLabelPaint;
        Theme palette = owner.palette;
        boolean expanded = owner.isExpanded();
        boolean powered = owner.isEffectActive();
        if (expanded) {
            float top = owner.expandedTop;
            // Mode 6 selects the second set of icon, tag, title and subtitle strings in the header
            // card.
            int tab = owner.mode == 6 ? 1 : 0;
            float left = owner.contentLeft;
            Paint subtitlePaint = owner.saveSlotLabelPaint;
            Paint titlePaint = owner.saveSlotPaint;
            float right = owner.contentRight;
            palette.drawPaint.setColor(palette.panelColor);
            Paint drawPaint = palette.drawPaint;
            // The header card is 58 units tall; onMeasure reserves the same 58 for the expanded
            // header.
            float bottom = top + 58f;
            canvas.drawRoundRect(left, top, right, bottom, 14f, 14f, drawPaint);

            // The clip and translate make scratchPaint draw in card-local coordinates with the
            // card's top-left at (0, 0), limited to the card bounds. restore undoes both before
            // the border is drawn.
            canvas.save();
            canvas.clipRect(left, top, right, bottom);
            canvas.translate(left, top);
            canvas.drawRoundRect(0f, 0f, right - left, 58f, 14f, 14f, owner.scratchPaint);
            canvas.restore();

            palette.drawRoundBorder(canvas, left, top, right, bottom, 14f, palette.borderColor);

            float centerY = top + 29f;
            float iconLeft = left + 10f;
            float iconRight = iconLeft + 38f;
            palette.drawRoundedBox(canvas, iconLeft, centerY - 19f, iconRight, centerY + 19f,
                    11f, palette.accentFill, palette.buttonStroke);
            palette.drawIcon(canvas, tab == 1 ? "mobile_off" : "block",
                    iconLeft + 19f, centerY, 20f, palette.iconNeutral);

            // The tag chip is right-aligned 14 units inside the card, with its width taken from
            // measureChip. Its text starts 9 units into the chip.
            String tag = owner.unsupportedTags[tab];
            float tagWidth = owner.measureChip(tag);
            float tagRight = right - 14f;
            float tagLeft = tagRight - tagWidth;
            palette.drawRoundBorder(canvas, tagLeft, centerY - 11f, tagRight, 11f + centerY, 11f, palette.pillFill);
            Theme.drawText(canvas, owner.smallLabelPaint, true, tag, tagLeft + 9f, centerY);

            float textX = iconRight + 12f;
            float titleHeight = OverlayRenderer.lineHeight(titlePaint, false);
            // Centres the stacked title, a 2-unit gap and the subtitle on the card's vertical
            // centre.
            float textTop = centerY - (titleHeight + 2f + OverlayRenderer.lineHeight(subtitlePaint, false)) / 2f;
            LabelRow titleRow = tab == 1 ? owner.rowPresetC : owner.rowPresetA;
            LabelRow subtitleRow = tab == 1 ? owner.rowPresetD : owner.rowPresetB;

            OverlayRenderer.drawCenteredText(canvas, titlePaint,
                    titleRow.textFor(owner.unsupportedTitles[tab]),
                    textX, OverlayRenderer.baselineOffset(titlePaint, false, textTop));
            OverlayRenderer.drawCenteredText(canvas, subtitlePaint,
                    subtitleRow.textFor(owner.unsupportedSubs[tab]),
                    textX, OverlayRenderer.baselineOffset(subtitlePaint, false, textTop + titleHeight + 2f));
        } else {
            float textY = owner.collapsedTop + 10f;
            Theme.drawText(canvas, owner.badgePaint, false, owner.sectionCharacterLabel, owner.contentLeft, textY);

            // Button width is the text plus 34: 8 padding, a 14-unit icon, a 4-unit gap, then the
            // text, then 8 padding. The text therefore ends 8 units before contentRight.
            float resetWidth = valuePaint.measureText(owner.resetLabel) + 26f + 8f;
            float resetLeft = owner.contentRight - resetWidth;
            float resetX = resetLeft + 8f;
            palette.drawIcon(canvas, "restart_alt", resetX + 7f, textY, 14f, palette.iconNeutral);
            Theme.drawText(canvas, valuePaint, false, owner.resetLabel, resetX + 14f + 4f, textY);

            // The reset hit area extends 4 units past the content edge and 16 above and below the
            // text line, which is larger than the drawn text.
            if (powered) addHitRegion(HIT_RESET, 0, resetLeft, textY - 16f, owner.contentRight + 4f, textY + 16f);
        }

        int tilesLayer;
        // In expanded mode the whole grid is drawn into one offscreen layer, composited with
        // layerPaint. The -1 sentinel in the other branch tells the restore further down to skip.
        if (expanded) {
            float layerTop = owner.sectionTop;
            tilesLayer = canvas.saveLayer(owner.contentLeft - 12f, layerTop - 12f, owner.contentRight + 12f,
                    162f + layerTop, palette.layerPaint);
        } else {
            tilesLayer = -1;
        }

        boolean animating = false;
        // Nine tiles in three columns: index % 3 picks the column and index / 3 the row, with a
        // 52-unit row pitch (46 tall plus a 6 gap). Example: index 5 is column 2, row 1, so left =
        // contentLeft + 2*(bandWidth + 6) and top = sectionTop + 52.
        for (int index = 0; index < 9; index++) {
            Paint ringPaint = owner.bandPaint;
            Paint ringTextPaint = owner.balancePaint;
            float slotWidth = owner.bandWidth;
            float tileLeft = owner.contentLeft + (slotWidth + 6f) * (index % 3);
            float tileTop = index / 3 * 52f + owner.sectionTop;
            float tileRight = tileLeft + slotWidth;
            float tileBottom = 46f + tileTop;
            // The selected tile is highlighted only in collapsed mode; expanded mode draws every
            // tile plain.
            boolean isActive = index == model.selectedBand && !expanded;

            int saveCount = canvas.save();

            boolean isPressed;
            // Press animation. For the first 130 ms the tile shrinks along the interpolator at
            // elapsed/300, reaching at most 6% smaller. Over the next 300 ms it grows back from
            // the scale reached at 130 ms, and 0.43333334 is that point, 130/300. When that phase
            // ends, pressedSlot is cleared.
            if (index == owner.pressedSlot) {
                long elapsed = now - owner.pressTime;
                float scale;
                if (elapsed < 130L) {
                    scale = 1f - EqualizerView.slideInInterpolator.getInterpolation(elapsed / 300f) * 0.06f;
                } else {
                    PathInterpolator interpolator = EqualizerView.slideInInterpolator;
                    float pressedScale = 1f - interpolator.getInterpolation(0.43333334f) * 0.06f;
                    float t = (elapsed - 130L) / 300f;
                    if (t >= 1f) {
                        owner.pressedSlot = -1;
                        scale = 1f;
                    } else {
                        scale = interpolator.getInterpolation(t) * (1f - pressedScale) + pressedScale;
                    }
                }
                // This is false on the frame that clears pressedSlot, so the grid stops asking for
                // frames once the tile is back to full size.
                isPressed = owner.pressedSlot >= 0;
                // Scales around the tile centre. The restoreToCount(saveCount) below undoes it, so
                // later tiles are not scaled.
                canvas.scale(scale, scale, (tileLeft + tileRight) / 2f, (tileTop + tileBottom) / 2f);
            } else {
                isPressed = false;
            }

            if (isActive) {
                palette.drawShadow(tileLeft, tileTop, tileRight, tileBottom, 12f, 0f, 14f, palette.shadowColor, canvas);
            }
            int strokeColor = isActive ? palette.activeStroke : palette.surface;
            int iconColor = isActive ? palette.accent : palette.iconNeutral;
            palette.drawRoundedBox(canvas, tileLeft, tileTop, tileRight, tileBottom, 12f,
                    isActive ? palette.highlight : palette.surfaceAlt, strokeColor);

            float iconTop = (28f - OverlayRenderer.lineHeight(ringTextPaint, false)) / 2f + tileTop;
            float iconLeft = tileLeft + 7f;
            Paint drawPaint = palette.drawPaint;
            Paint circlePaint = palette.circlePaint;
            Paint iconStrokePaint = palette.iconStrokePaint;
            Path[] fills = palette.iconFills;
            Path[] strokes = palette.iconStrokes;

            // icon paths are parsed lazily on first draw
            if (strokes[index] == null) {
                String[][] pathData = Theme.iconPathData;
                strokes[index] = PathParser.createPathFromPathData(pathData[index][0]);
                String fillSpec = pathData[index][1];
                fills[index] = fillSpec == null ? null : PathParser.createPathFromPathData(fillSpec);
            }

            canvas.save();
            canvas.translate(iconLeft, iconTop);
            // The icon is drawn at 0.625 scale from its top-left. The labels beside it start 15 +
            // 6 units to the right of iconLeft.
            canvas.scale(0.625f, 0.625f);
            iconStrokePaint.setColor(iconColor);
            iconStrokePaint.setStrokeWidth(1.6f);
            canvas.drawPath(strokes[index], iconStrokePaint);
            if (fills[index] != null) {
                drawPaint.setColor(iconColor);
                canvas.drawPath(fills[index], drawPaint);
            }
            canvas.restore();

            ringPaint.setColor(isActive ? palette.accent : palette.iconColor);
            Theme.drawText(canvas, ringPaint, false, owner.bandRowA.textFor(owner.presetNames[index]),
                    iconLeft + 15f + 6f, iconTop + 7.5f);
            ringTextPaint.setColor(isActive ? palette.iconNeutral : palette.iconOff);
            OverlayRenderer.drawCenteredText(canvas, ringTextPaint,
                    owner.bandRowB.textFor(owner.presetShortNames[index]),
                    iconLeft, OverlayRenderer.baselineOffset(ringTextPaint, false, iconTop + 15f + 3f));

            // Tiles 2, 4 and 6 get a small headphones badge while the output is not the earphone.
            // The badge is centred 14 units left of the tile's right edge and 2 below its top, so
            // the 8-radius circle rises 6 units above the tile.
            if ((index == 2 || index == 4 || index == 6) && !owner.earphoneOutput) {
                float badgeX = tileRight - 6f - 8f;
                float badgeY = tileTop - 6f + 8f;
                drawPaint.setColor(palette.accentFill);
                canvas.drawCircle(badgeX, badgeY, 8f, drawPaint);
                // The badge ring uses the tile's stroke colour. The path effect is cleared because
                // circlePaint is shared with dashed drawing elsewhere.
                circlePaint.setColor(strokeColor);
                circlePaint.setStrokeWidth(1f);
                circlePaint.setPathEffect(null);
                canvas.drawCircle(badgeX, badgeY, 7.5f, circlePaint);
                owner.palette.drawIcon(canvas, "headphones", badgeX, badgeY, 10f, iconColor);
            }

            // Restores to the save made at the start of this tile, which also drops the press
            // scale.
            canvas.restoreToCount(saveCount);
            // The argument is the tile index, which ACTION_UP stores as selectedBand for
            // HIT_PRESET.
            if (powered) addHitRegion(HIT_PRESET, index, tileLeft, tileTop, tileRight, tileBottom);
            animating |= isPressed;
        }

        // Closes the expanded-mode grid layer, if one was opened above.
        if (tilesLayer >= 0) canvas.restoreToCount(tilesLayer);
        if (!expanded) {
            float footerTop = owner.footerTop;
            Paint labelPaint = owner.badgePaint;
            Paint meterValuePaint = owner.hintPaint;

            float textY = footerTop + 16f;

            int band = model.selectedBand;
            // Bands 0 and 8 have no intensity. The footer is then drawn through a layer at alpha
            // round(89.25) = 89, about 35%, shows a dash instead of the level, gets a zero-length
            // fill, and registers no hit region.
            boolean isOff = band == 0 || band == 8;

            int saveCount;
            if (isOff) {
                saveCount = canvas.saveLayerAlpha(owner.contentLeft - 4f, footerTop - 4f, owner.contentRight + 4f,
                        footerTop + 36f, Math.round(89.25f));
            } else {
                saveCount = canvas.save();
            }

            float left = owner.contentLeft;
            Theme.drawText(canvas, labelPaint, false, owner.intensityLabel, left, textY);
            // Left to right: label, 9 gap, soft-end label, 9 gap, then the track start. The right
            // side mirrors this with the value text at contentRight and the strong-end label
            // ending 43 units before it.
            float softX = left + (labelPaint.measureText(owner.intensityLabel) + 9f);
            Theme.drawText(canvas, meterValuePaint, false, owner.intensitySoftLabel, softX, textY);
            float sliderStart = meterValuePaint.measureText(owner.intensitySoftLabel) + softX + 9f;

            Paint unitPaint = owner.limiterPaint;
            String levelText = isOff ? "—" : owner.outputLevelText;
            Theme.drawText(canvas, unitPaint, true, levelText, owner.contentRight - unitPaint.measureText(levelText), textY);

            float strongRight = owner.contentRight - 34f - 9f;
            String strongLabel = owner.intensityStrongLabel;
            Theme.drawText(canvas, meterValuePaint, false, strongLabel,
                    strongRight - meterValuePaint.measureText(strongLabel), textY);
            float sliderEnd = strongRight - meterValuePaint.measureText(owner.intensityStrongLabel) - 9f;

            // Reads the animated band value, so the knob glides after a tap or a drag.
            float fraction = isOff ? 0f : bandSmooth.valueAt(now) / 100f;
            drawSlider(canvas, sliderStart, sliderEnd, footerTop + 14f, fraction, 20f, 7f, 4f, true);

            canvas.restoreToCount(saveCount);

            if (!isOff && powered) {
                // The track ends are stored here so that handleDrag maps x to the same span just
                // drawn. The hit area adds 12 units of slack at each end.
                sliderStartX = sliderStart;
                sliderEndX = sliderEnd;
                addHitRegion(HIT_BAND_SLIDER, 0, sliderStart - 12f, footerTop, sliderEnd + 12f, footerTop + 32f);
            }

            animating |= bandSmooth.isAnimating();
        }

        int hearingLayer;
        // Expanded mode also puts the hold button in an offscreen layer with layerPaint, padded 4
        // units on every side.
        if (expanded) {
            float right = owner.contentRight;
            hearingLayer = canvas.saveLayer(right - 112f - 4f, owner.bottomSectionTop - 4f, right + 4f,
                    owner.bottomSectionBottom + 4f, palette.layerPaint);
        } else {
            hearingLayer = -1;
        }

        // The hold button takes the right 112 units of the bottom section in both modes. onMeasure
        // sizes statusView to leave this column free.
        float buttonRight = owner.contentRight;
        float buttonLeft = buttonRight - 112f;
        float buttonTop = owner.bottomSectionTop;
        float buttonBottom = owner.bottomSectionBottom;
        boolean holding = owner.holding;
        palette.drawRoundedBox(canvas, buttonLeft, buttonTop, buttonRight, buttonBottom, 14f,
                holding ? palette.highlight : palette.surfaceAlt, holding ? palette.holdingStroke : palette.surface);
        // The top row is a 17-unit icon, a 5-unit gap and the label, centred on the button. The
        // hint text sits below, and the two rows are centred vertically as a block.
        float labelWidth = pillPaint.measureText(owner.holdLabelText) + 22f;
        float subHeight = OverlayRenderer.lineHeight(pillLabelPaint, false);
        float textTop = (owner.bottomSectionTop + owner.bottomSectionBottom) / 2f - (subHeight + 19f) / 2f;
        float centerX = (buttonLeft + owner.contentRight) / 2f;
        int labelColor = owner.holding ? palette.accent : palette.iconColor;
        float labelLeft = centerX - labelWidth / 2f;
        float labelY = textTop + 8.5f;
        palette.drawIcon(canvas, "hearing", labelLeft + 8.5f, labelY, 17f, labelColor);
        pillPaint.setColor(labelColor);
        Theme.drawText(canvas, pillPaint, false, owner.holdLabelText, labelLeft + 22f, labelY);
        String holdText = owner.holding ? owner.holdActiveText : owner.holdHintText;
        OverlayRenderer.drawCenteredText(canvas, pillLabelPaint, holdText,
                centerX - pillLabelPaint.measureText(holdText) / 2f,
                OverlayRenderer.baselineOffset(pillLabelPaint, false, textTop + 19f));
        if (hearingLayer >= 0) canvas.restoreToCount(hearingLayer);

        // The rectangle is recorded together with the hit region, so ACTION_MOVE tests against the
        // button actually drawn in this frame.
        if (powered) {
            float top = owner.bottomSectionTop;
            float right = owner.contentRight;
            float bottom = owner.bottomSectionBottom;
            pressRectLeft = buttonLeft;
            pressRectTop = top;
            pressRectRight = right;
            pressRectBottom = bottom;
            addHitRegion(HIT_HEARING, 0, buttonLeft, top, right, bottom);
        }
        return animating;
    }

    /**
     * Appends one region to the parallel arrays. Regions appended later take priority in hitTest.
     * When the arrays are full the region is dropped without any signal.
     */
    public final void addHitRegion(int id, int arg, float left, float top, float right, float bottom) {
        if (hitCount >= HIT_MAX) return;
        hitLeft[hitCount] = left;
        hitTop[hitCount] = top;
        hitRight[hitCount] = right;
        hitBottom[hitCount] = bottom;
        hitIds[hitCount] = id;
        hitArgs[hitCount] = arg;
        hitCount++;
    }

    /**
     * Returns the id of the last registered region that contains the point (edges included) and
     * stores its argument in hitArg. On a miss it returns 0 with hitArg 0. onDraw registers the
     * whole panel first, so any touch inside the panel that misses every control comes back as
     * HIT_PANEL.
     */
    public final int hitTest(float touchX, float touchY) {
        // later regions are drawn on top, so search from the end
        for (int index = hitCount - 1; index >= 0; index--) {
            if (touchX >= hitLeft[index] && touchX <= hitRight[index] && touchY >= hitTop[index] && touchY <= hitBottom[index]) {
                hitArg = hitArgs[index];
                return hitIds[index];
            }
        }
        hitArg = 0;
        return 0;
    }

    /**
     * Draws a 4-unit track from left to right, an accent fill up to the knob, and the knob. The
     * knob x comes from clamp01(fraction), so values outside 0..1 stop at the ends. Example: left
     * 100, right 300, fraction 0.25 gives knobX 150.
     */
    public final void drawSlider(Canvas canvas, float left, float right, float top, float fraction,
                                 float knobSize, float knobRadius, float knobRing, boolean withShadow) {
        Theme palette = state.palette;
        palette.drawPaint.setColor(palette.trackColor);
        float bottom = top + 4f;
        canvas.drawRoundRect(left, top, right, bottom, 2f, 2f, palette.drawPaint);
        float knobX = AbstractDecoder.clamp01(fraction) * (right - left) + left;
        // The fill is skipped when the knob is within 0.5 units of the start, so a zero value
        // draws no sliver.
        if (knobX > 0.5f + left) {
            if (withShadow) {
                palette.drawShadow(left, top, knobX, bottom, 2f, 0f, 8f, palette.glowShadow, canvas);
            }
            palette.drawPaint.setColor(palette.accent);
            canvas.drawRoundRect(left, top, knobX, bottom, 2f, 2f, palette.drawPaint);
        }
        // The knob is centred on the track's middle line, 2 units below its top.
        drawKnob(canvas, knobX, top + 2f, knobSize, knobRadius, knobRing, withShadow);
    }

    /**
     * Draws a square knob of the given size centred on the point: a ring colour rectangle grown by
     * ring on each side, with a corner radius grown by the same amount so both outlines stay
     * concentric, then the fill on top. Example: size 20, radius 7, ring 4 gives a 28-unit outer
     * square with radius 11 and a 20-unit inner square with radius 7.
     */
    public final void drawKnob(Canvas canvas, float centerX, float centerY, float size, float radius,
                               float ring, boolean withShadow) {
        Theme palette = state.palette;
        float half = size / 2f;
        if (withShadow) {
            palette.drawShadow(centerX - half, centerY - half, centerX + half, centerY + half, radius, 2f, 6f,
                    palette.knobShadow, canvas);
        }
        palette.drawPaint.setColor(palette.knobRing);
        float left = centerX - half;
        float top = centerY - half;
        float right = centerX + half;
        float bottom = centerY + half;
        float outerRadius = radius + ring;
        canvas.drawRoundRect(left - ring, top - ring, right + ring, bottom + ring, outerRadius, outerRadius, palette.drawPaint);
        palette.drawPaint.setColor(palette.knobFill);
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, palette.drawPaint);
    }

    /**
     * Runs after the children are drawn, so the mode 4 card covers statusView and presetPicker as
     * well as the panel. View.draw calls onDraw before dispatchDraw, so these regions are appended
     * after onDraw's and win in hitTest. The card's own HIT_PANEL region swallows taps on the
     * dimmed panel underneath.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        EqualizerView state = this.state;

        // Draws nothing before the first measure, matching the same guard in onDraw.
        if (state.mode != 4 || state.viewWidthDp <= 0f) return;

        canvas.save();

        final float density = state.density;
        // All card coordinates are in dp, like onDraw. The final restore removes this scale.
        canvas.scale(density, density);

        final ChipRow hintWrapper = state.knobRowC;
        final Paint arrowPaint = state.ctaPaint;
        final Paint sectionPaint = state.sectionPaint;
        final Paint sectionTitlePaint = state.measurePaint;
        final Theme palette = state.palette;

        final String[] descLines = hintWrapper.wrapLines(state.accessBodyText);
        final float titleHeight = OverlayRenderer.lineHeight(sectionTitlePaint, false);
        // Height is built from the stacked parts: 18 top padding, a 42-unit icon, a 9 gap, the
        // title, a 9 gap, body lines of 15.225 each, a 13 gap, 40-unit buttons, and 16 bottom
        // padding. Example: 3 lines with a 20-unit title gives 45.675 + 98 + 69 = 212.675.
        final float cardHeight = descLines.length * 15.225f + (titleHeight + 69f + 9f) + 9f + 4f + 40f + 16f;
        final float centerX = (state.panelLeft + state.panelRight) / 2f;
        // The card is 300 wide, centred in the panel horizontally and in the content area
        // vertically.
        final float left = centerX - 150f;
        final float right = 150f + centerX;
        final float top = (state.contentTop + state.contentBottom) / 2f - cardHeight / 2f;
        final float bottom = top + cardHeight;

        int shadowColor = palette.shadowStrong;
        final Paint drawPaint = palette.drawPaint;
        palette.drawShadow(left, top, right, bottom, 18f, 18f, 44f, shadowColor, canvas);
        drawPaint.setColor(palette.panelFill);
        canvas.drawRoundRect(left, top, right, bottom, 18f, 18f, drawPaint);

        // rebuild the glow only when the card geometry changes
        float key = 1E06F * cardHeight + (top * 1000f + left);
        if (glowShader == null || glowKey != key) {
            glowKey = key;
            int[] colors = new int[2];
            int highlight = palette.highlight;
            colors[0] = highlight;
            // The same RGB with the alpha bits cleared, so the glow fades from the full highlight
            // to fully transparent.
            colors[1] = 0xffffff & highlight;
            float[] stops = {0f, 0.7f};
            // A unit-radius gradient at the origin. The local matrix then stretches it to 360 by
            // 0.7 × cardHeight and centres it on the card's top edge, giving a wide ellipse
            // spreading down from the top.
            glowShader = new RadialGradient(0f, 0f, 1f, colors, stops, Shader.TileMode.CLAMP);

            final Matrix glowMatrix = this.glowMatrix;
            glowMatrix.setScale(360f, 0.7f * cardHeight);
            glowMatrix.postTranslate(centerX, top);
            glowShader.setLocalMatrix(glowMatrix);
        }

        drawPaint.setShader(glowShader);
        canvas.drawRoundRect(left, top, right, bottom, 18f, 18f, drawPaint);
        // The shader is removed right away because drawPaint is shared with every other solid
        // fill.
        drawPaint.setShader(null);

        palette.drawLedge(canvas, left, top, right, bottom, 18f, palette.ledgeColor);
        palette.drawRoundBorder(canvas, left, top, right, bottom, 18f, palette.borderColor);
        // Registered before the buttons, so the buttons win inside their own rectangles and the
        // rest of the card catches everything else.
        addHitRegion(HIT_PANEL, 0, left, top, right, bottom);

        float iconTop = top + 18f;
        float iconLeft = centerX - 21f;
        float iconRight = centerX + 21f;
        float iconBottom = iconTop + 42f;
        palette.drawShadow(iconLeft, iconTop, iconRight, iconBottom, 13f, 0f, 18f, palette.shadowColor, canvas);
        palette.drawRoundedBox(canvas, iconLeft, iconTop, iconRight, iconBottom, 13f,
                palette.highlight, palette.ringColor);
        palette.drawIcon(canvas, "lock", centerX, iconTop + 21f, 21f, palette.accent);

        // The title starts 51 units below the icon top, which is the 42-unit icon plus a 9-unit
        // gap.
        float titleTop = 51f + iconTop;
        String title = state.accessTitleText;
        OverlayRenderer.drawCenteredText(canvas, sectionTitlePaint, title,
                centerX - sectionTitlePaint.measureText(title) / 2f,
                OverlayRenderer.baselineOffset(sectionTitlePaint, false, titleTop));

        float lineTop = titleHeight + 9f + titleTop;
        for (String line : descLines) {
            // Each body line is centred in its own 15.225-unit row, and the baseline comes from
            // TextLines.baseline at 0.992.
            float baseline = TextLines.baseline(sectionPaint, 0.992f,
                    (15.225f - OverlayRenderer.lineHeight(sectionPaint, false)) / 2f + lineTop);
            OverlayRenderer.drawCenteredText(canvas, sectionPaint, line,
                    centerX - sectionPaint.measureText(line) / 2f, baseline);
            lineTop += 15.225f;
        }

        // The 13-unit gap here is the 9 + 4 counted in cardHeight.
        float buttonTop = lineTop + 13f;
        // Two 128-wide buttons with an 8-unit gap and 18-unit margins add up to the 300-unit card
        // width.
        float cancelLeft = left + 18f;
        float cancelRight = cancelLeft + 128f;
        float buttonBottom = buttonTop + 40f;
        palette.drawRoundedBox(canvas, cancelLeft, buttonTop, cancelRight, buttonBottom, 12f,
                palette.buttonFill, palette.borderColor);
        Paint cancelPaint = state.cancelPaint;
        String cancelLabel = state.accessLaterText;
        float cancelX = (cancelLeft + cancelRight) / 2f - cancelPaint.measureText(cancelLabel) / 2f;
        float buttonCenterY = buttonTop + 20f;
        Theme.drawText(canvas, cancelPaint, false, cancelLabel, cancelX, buttonCenterY);
        addHitRegion(HIT_LOCK_CANCEL, 0, cancelLeft, buttonTop, cancelRight, buttonBottom);

        float continueLeft = cancelRight + 8f;
        int buttonShadow = palette.buttonShadow;
        float continueRight = continueLeft + 128f;
        palette.drawShadow(continueLeft, buttonTop, continueRight, buttonBottom, 12f, 0f, 18f, buttonShadow, canvas);
        palette.drawRoundedBox(canvas, continueLeft, buttonTop, continueRight, buttonBottom, 12f, palette.accent, 0);
        // The content is the label, a 6 gap and a 17-unit arrow, centred as one block. The arrow's
        // centre sits 8.5 units before the block's right end.
        float contentWidth = arrowPaint.measureText(state.accessCtaText) + 6f + 17f;
        float contentX = (continueLeft + continueRight) / 2f - contentWidth / 2f;
        Theme.drawText(canvas, arrowPaint, false, state.accessCtaText, contentX, buttonCenterY);
        palette.drawIcon(canvas, "arrow_forward", contentX + contentWidth - 8.5f, buttonCenterY, 17f, palette.onAccent);
        addHitRegion(HIT_LOCK_CONTINUE, 0, continueLeft, buttonTop, continueRight, buttonBottom);

        canvas.restore();
    }

    /**
     * Draws one full frame: it resets the hit list, scales to dp, clips to the rounded panel,
     * draws the header, then draws the content dimmed to suit the mode, either the narrow editor
     * inline or the grid through drawControls. If any switch, spinner or knob is still moving, it
     * asks for the next animation frame.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        EqualizerView state = this.state;
        Paint valuePaint = state.valuePaint;
        Paint badgePaint = state.badgePaint;
        Paint headerSubtitlePaint = state.titlePaint;
        Paint headerTitlePaint = state.headerPaint;
        Theme palette = state.palette;
        // Before the first measure there is no geometry, so nothing is drawn and the hit list from
        // any earlier frame is left in place.
        if (state.viewWidthDp <= 0f) return;

        long now = SystemClock.uptimeMillis();
        // Clearing the list first means each frame registers only the controls it actually shows.
        hitCount = 0;
        canvas.save();
        float density = state.density;
        canvas.scale(density, density);

        // panelTop is fixed at 12 and panelRight is always panelLeft + 440, so panelBottom and
        // panelLeft are enough to detect a changed panel.
        float key = state.panelBottom * 1000f + state.panelLeft;
        Path panelPath = this.panelPath;
        if (panelKey != key) {
            panelKey = key;
            panelPath.reset();
            panelPath.addRoundRect(state.panelLeft, state.panelTop, state.panelRight, state.panelBottom,
                    22f, 22f, Path.Direction.CW);
        }
        // Everything that follows, including the content layer, is cut to the 22-unit rounded
        // corners.
        canvas.clipPath(panelPath);
        // The whole panel is registered first, so it is the lowest-priority region: touches on the
        // panel that miss every control still match something.
        addHitRegion(HIT_PANEL, 0, state.panelLeft, state.panelTop, state.panelRight, state.panelBottom);

        float headerY = state.panelTop + 10f + 18f;
        float contentLeft = state.contentLeft;
        float titleX;
        // Narrow mode shows a back button, which taps into HIT_BACK, in place of the logo. The
        // title moves 2 units further right to fit the wider box.
        if (state.narrow) {
            palette.drawRoundedBox(canvas, contentLeft, headerY - 18f, contentLeft + 36f, headerY + 18f, 11f,
                    palette.surfaceAlt, palette.surface);
            palette.drawIcon(canvas, "arrow_back", contentLeft + 18f, headerY, 19f, palette.iconColor);
            addHitRegion(HIT_BACK, 0, contentLeft - 4f, headerY - 22f, contentLeft + 40f, headerY + 22f);
            titleX = contentLeft + 43f;
        } else {
            palette.drawRoundedBox(canvas, contentLeft, headerY - 17f, contentLeft + 34f, headerY + 17f, 10f,
                    palette.logoFill, 0);
            palette.drawIcon(canvas, "suara_game", contentLeft + 17f, headerY, 20f, palette.accent);
            titleX = contentLeft + 41f;
        }

        float closeX = state.contentRight - 18f;
        int closeColor = palette.iconNeutral;
        Paint drawPaint = palette.drawPaint;
        palette.drawIcon(canvas, "close", closeX, headerY, 19f, closeColor);
        float contentRight = state.contentRight;
        float headerHitTop = headerY - 22f;
        float headerHitBottom = headerY + 22f;
        // The close hit area is 46 wide and 44 tall around an icon of 19 units.
        addHitRegion(HIT_CLOSE, 0, contentRight - 40f, headerHitTop, contentRight + 6f, headerHitBottom);

        // The divider sits 47 units inside contentRight, just left of the close area.
        float dividerX = state.contentRight - 36f - 7f - 3f - 1f;
        drawPaint.setColor(palette.surface);
        canvas.drawRect(dividerX, headerY - 11f, dividerX + 1f, headerY + 11f, drawPaint);

        // The power switch is 52 by 30, placed 12 units left of the divider.
        float switchLeft = dividerX - 5f - 7f - 52f;
        float switchTop = headerY - 15f;
        boolean locked = state.isLocked();
        RectF arcRect = state.scratchRect;
        SmoothValue pillSmooth = state.intensityValue;
        boolean powered = state.isEffectActive();
        if (powered) {
            palette.drawShadow(switchLeft, switchTop, switchLeft + 52f, switchTop + 30f, 15f, 0f, 14f,
                    palette.ringColor, canvas);
        }
        Theme switchPalette = state.palette;
        float switchRight = switchLeft + 52f;
        float switchBottom = switchTop + 30f;
        switchPalette.drawRoundedBox(canvas, switchLeft, switchTop, switchRight, switchBottom, 15f,
                locked ? switchPalette.lockedFill : powered ? switchPalette.accent : switchPalette.trackColor,
                powered ? 0 : switchPalette.surface);

        // intensityValue is the thumb's x offset within the switch. A power tap animates it to 25
        // when the effect becomes active, otherwise to 3. A 24-wide thumb then spans 25..49 or
        // 3..27, leaving a 3-unit margin in the 52-wide track either way.
        float thumbLeft = pillSmooth.valueAt(now) + switchLeft;
        int thumbShadow = palette.shadowStrong;
        Paint circlePaint = palette.circlePaint;
        float thumbCenterY = switchTop + 15f;
        palette.drawShadow(thumbLeft, switchTop + 3f, 24f + thumbLeft, switchTop + 27f, 12f, 2f, 6f, thumbShadow, canvas);
        drawPaint.setColor(locked ? palette.lockedKnob : powered ? palette.iconColor : palette.iconOff);
        float thumbCenterX = thumbLeft + 12f;
        canvas.drawCircle(thumbCenterX, thumbCenterY, 12f, drawPaint);

        // spinner on the thumb while the effect is starting up
        boolean spinning = state.isEffectActive() && (state.mode == 1 || now < state.hideDeadline);
        if (spinning) {
            circlePaint.setStrokeWidth(2f);
            circlePaint.setPathEffect(null);
            circlePaint.setColor(palette.spinnerTrack);
            canvas.drawCircle(thumbCenterX, thumbCenterY, 5f, circlePaint);
            circlePaint.setColor(palette.accent);
            arcRect.set(thumbLeft + 7f, thumbCenterY - 5f, thumbLeft + 17f, thumbCenterY + 5f);
            // The 90-degree arc turns once every 700 ms. Example: now % 700 = 350 gives a start
            // angle of -135 + 180 = 45.
            canvas.drawArc(arcRect, -135f + now % 700L / 700f * 360f, 90f, false, circlePaint);
        }
        if (locked) {
            palette.drawIcon(canvas, "lock", thumbCenterX, thumbCenterY, 13f, palette.accentFill);
        }
        // The spinner has no end value, so it keeps frames coming for as long as it is shown.
        boolean animating = spinning || pillSmooth.isAnimating();
        // A locked switch draws a lock icon and registers no region, so taps on it reach HIT_PANEL
        // and do nothing.
        if (!state.isLocked()) {
            addHitRegion(HIT_POWER, 0, switchLeft - 4f, headerHitTop, switchLeft + 56f, headerHitBottom);
        }

        // The output chip is labelWidth wide and ends 7 units left of the switch. It shows either
        // the headphones or the speaker icon and label.
        float outputRight = switchLeft - 7f;
        float outputLeft = outputRight - state.labelWidth;
        palette.drawRoundedBox(canvas, outputLeft, headerY - 13f, outputRight, headerY + 13f, 13f,
                palette.surfaceAlt, palette.surface);
        String outputIcon = state.earphoneOutput ? "headphones" : "volume_up";
        float outputIconLeft = outputLeft + 6f;
        float outputIconX = outputIconLeft + 7f;
        palette.drawIcon(canvas, outputIcon, outputIconX, headerY, 14f, palette.iconNeutral);
        Theme.drawText(canvas, state.labelPaint, false,
                state.earphoneOutput ? state.earphoneLabel : state.speakerLabel,
                outputIconLeft + 14f + 5f, headerY);

        float titleHeight = OverlayRenderer.lineHeight(headerTitlePaint, false);
        float titleTop = headerY - (titleHeight + 2f + OverlayRenderer.lineHeight(headerSubtitlePaint, false)) / 2f;
        OverlayRenderer.drawCenteredText(canvas, headerTitlePaint, state.narrow ? state.titleCustomText : state.titleText2,
                titleX, OverlayRenderer.baselineOffset(headerTitlePaint, false, titleTop));
        OverlayRenderer.drawCenteredText(canvas, headerSubtitlePaint, state.titleText,
                titleX, OverlayRenderer.baselineOffset(headerSubtitlePaint, false, titleTop + titleHeight + 2f));

        // Mode 4 dims the content to half opacity under the lock card. Content that is neither
        // expanded nor active is shown at 0.42. Otherwise it is opaque.
        float contentAlpha;
        if (state.mode == 4) {
            contentAlpha = 0.5f;
        } else if (state.isExpanded() || state.active) {
            contentAlpha = 1f;
        } else {
            contentAlpha = 0.42f;
        }
        // A layer is opened only when dimming is needed; a plain save keeps
        // restoreToCount(contentSave) valid in both cases.
        int contentSave = contentAlpha < 1f
                ? canvas.saveLayerAlpha(state.panelLeft, state.contentTop - 4f, state.panelRight, state.panelBottom,
                Math.round(contentAlpha * 255f))
                : canvas.save();

        boolean needsFrame;
        if (state.narrow) {
            boolean editable = state.isEffectActive();
            Paint bandLabelPaint = state.cancelPaint;
            SlotData model = state.state;
            Paint bandValuePaint = state.slotPaint;

            float labelY = state.narrowGainTop + 10f;
            float labelX = state.contentLeft;
            Theme.drawText(canvas, badgePaint, false, state.eqLabel, labelX, labelY);
            float hintX = labelX + (badgePaint.measureText(state.eqLabel) + 8f);
            // The flatten button uses the same 8-padding layout as the reset button in
            // drawControls: the text plus 34 units, ending 8 before contentRight.
            float flattenWidth = valuePaint.measureText(state.eqFlattenLabel) + 26f + 8f;
            float flattenLeft = state.contentRight - flattenWidth;
            Theme.drawText(canvas, state.hintPaint, false, state.eqHintText, hintX, labelY);
            float flattenX = flattenLeft + 8f;
            int neutral = palette.iconNeutral;
            int surface = palette.surface;
            Paint fillPaint = palette.drawPaint;
            Paint strokePaint = palette.circlePaint;
            int accent = palette.accent;
            palette.drawIcon(canvas, "horizontal_rule", flattenX + 7f, labelY, 14f, neutral);
            Theme.drawText(canvas, valuePaint, false, state.eqFlattenLabel, flattenX + 14f + 4f, labelY);
            if (editable) {
                addHitRegion(HIT_FLATTEN, 0, flattenLeft, labelY - 16f, state.contentRight + 4f, labelY + 16f);
            }

            float graphLeft = state.contentLeft;
            float graphRight = state.contentRight;
            float graphTop = state.gainTop;
            float graphBottom = state.gainBottom;
            float graphHeight = graphBottom - graphTop;
            Path curvePath = this.curvePath;
            Path clipPath = curveClipPath;
            Path fillPath = curveFillPath;
            // The cached paths are reused unless the gains changed (pathDirty) or the graph moved.
            // graphRight is not in the key because contentRight is always contentLeft + 412 after
            // onMeasure.
            if (pathDirty || curveKeyLeft != graphLeft || curveKeyTop != graphTop || curveKeyBottom != graphBottom) {
                pathDirty = false;
                curveKeyLeft = graphLeft;
                curveKeyTop = graphTop;
                curveKeyBottom = graphBottom;
                clipPath.reset();
                clipPath.addRoundRect(graphLeft, graphTop, graphRight, graphBottom, 14f, 14f, Path.Direction.CW);
                float graphWidth = graphRight - graphLeft;
                curvePath.reset();
                // Each band sits at the centre of one sixth of the width, and gain ±12 maps to 10%
                // and 90% of the height. Example: a gain of 6 is placed at (0.5 - 0.2) = 30% down
                // the graph.
                float prevX = graphWidth * 0.5f / 6f + graphLeft;
                float prevY = (0.5f - model.eqGains[0] / 12f * 0.4f) * graphHeight + graphTop;
                // The curve runs flat from the left edge to the first point, then through each
                // point, then flat to the right edge. That keeps it spanning the full width.
                curvePath.moveTo(graphLeft, prevY);
                curvePath.lineTo(prevX, prevY);
                // smooth curve through the band points
                for (int band = 1; band < 6; band++) {
                    float pointX = (band + 0.5f) * graphWidth / 6f + graphLeft;
                    float pointY = (0.5f - model.eqGains[band] / 12f * 0.4f) * graphHeight + graphTop;
                    // Both control points sit halfway across the span, at the heights of their own
                    // ends, so the curve leaves and enters every point horizontally.
                    float handle = (pointX - prevX) / 2f;
                    curvePath.cubicTo(prevX + handle, prevY, pointX - handle, pointY, pointX, pointY);
                    prevY = pointY;
                    prevX = pointX;
                }
                curvePath.lineTo(graphRight, prevY);
                // The fill copies the curve and closes it along the graph bottom, so the area
                // under the curve is shaded.
                fillPath.set(curvePath);
                fillPath.lineTo(graphRight, graphBottom);
                fillPath.lineTo(graphLeft, graphBottom);
                fillPath.close();
            }

            palette.drawRoundedBox(canvas, graphLeft, graphTop, graphRight, graphBottom, 14f, palette.curveBg, 0);
            canvas.save();
            canvas.clipPath(clipPath);
            fillPaint.setColor(surface);
            // Four horizontal grid lines at the owner's stepFractions of the graph height, each 1
            // unit thick.
            float[] gridLines = EqualizerView.stepFractions;
            for (int line = 0; line < 4; line++) {
                float lineY = gridLines[line] * graphHeight + graphTop;
                canvas.drawRect(graphLeft, lineY - 0.5f, graphRight, lineY + 0.5f, fillPaint);
            }
            strokePaint.setColor(palette.midlineColor);
            strokePaint.setStrokeWidth(1f);
            // The midline marks zero gain and is dashed. The path effect is cleared right after
            // because the same paint draws the solid curve.
            strokePaint.setPathEffect(state.dashPatternA);
            float midY = graphHeight * 0.5f + graphTop;
            canvas.drawLine(graphLeft, midY, graphRight, midY, strokePaint);
            strokePaint.setPathEffect(null);
            fillPaint.setColor(palette.curveFill);
            canvas.drawPath(fillPath, fillPaint);
            strokePaint.setColor(accent);
            strokePaint.setStrokeWidth(2f);
            canvas.drawPath(curvePath, strokePaint);

            Paint axisPaint = state.eqPaint;
            float axisX = graphLeft + 8f;
            OverlayRenderer.drawCenteredText(canvas, axisPaint, "+12", axisX,
                    OverlayRenderer.baselineOffset(axisPaint, true, graphTop + 4f));
            OverlayRenderer.drawCenteredText(canvas, axisPaint, "\u221212", axisX,
                    OverlayRenderer.baselineOffset(axisPaint, true, graphBottom - 4f - OverlayRenderer.lineHeight(axisPaint, true)));

            // Knobs are drawn at the same positions used for the curve points, with an 11-unit
            // accent ring around a 9-unit fill.
            for (int band = 0; band < 6; band++) {
                float pointX = (band + 0.5f) * (graphRight - graphLeft) / 6f + graphLeft;
                float pointY = (0.5f - model.eqGains[band] / 12f * 0.4f) * graphHeight + graphTop;
                palette.drawShadow(pointX - 11f, pointY - 11f, pointX + 11f, pointY + 11f, 11f, 0f, 10f,
                        palette.glowShadow, canvas);
                fillPaint.setColor(accent);
                canvas.drawCircle(pointX, pointY, 11f, fillPaint);
                fillPaint.setColor(palette.knobFill);
                canvas.drawCircle(pointX, pointY, 9f, fillPaint);
            }
            // Ends the graph clip before the border, so the border is not cut by the clip.
            canvas.restore();
            palette.drawRoundBorder(canvas, graphLeft, graphTop, graphRight, graphBottom, 14f, palette.surface);
            // One region covers the whole graph. ACTION_DOWN picks the band column from x.
            if (editable) addHitRegion(HIT_EQ_CURVE, 0, graphLeft, graphTop, graphRight, graphBottom);

            // Labels sit in the same six columns as the curve points. Each column shows a
            // frequency line, then a centred band name, a middle dot, and the gain text in a
            // separate paint.
            float columnWidth = (state.contentRight - state.contentLeft) / 6f;
            float freqHeight = OverlayRenderer.lineHeight(bandLabelPaint, false);
            for (int band = 0; band < 6; band++) {
                float columnX = (band + 0.5f) * columnWidth + state.contentLeft;
                String freq = state.bandFrequencyLabels[band];
                OverlayRenderer.drawCenteredText(canvas, bandLabelPaint, freq,
                        columnX - bandLabelPaint.measureText(freq) / 2f,
                        OverlayRenderer.baselineOffset(bandLabelPaint, false, state.bandLabelY));
                String[] bandNames = state.bandNames;
                float nameWidth = bandValuePaint.measureText(bandNames[band]);
                float dotWidth = bandValuePaint.measureText(" \u00b7 ");
                float textX = columnX - (nameWidth + dotWidth + state.accessBodyPaint.measureText(state.bandGainTexts[band])) / 2f;
                float baseline = OverlayRenderer.baselineOffset(bandValuePaint, false, state.bandLabelY + freqHeight + 1f);
                OverlayRenderer.drawCenteredText(canvas, bandValuePaint, bandNames[band], textX, baseline);
                float dotX = textX + nameWidth;
                OverlayRenderer.drawCenteredText(canvas, bandValuePaint, " \u00b7 ", dotX, baseline);
                OverlayRenderer.drawCenteredText(canvas, state.accessBodyPaint, state.bandGainTexts[band], dotX + dotWidth, baseline);
            }

            float cardTop = state.presetBarTop;
            Paint sliderLabelPaint = state.compressorPaint;
            float cardBottom = cardTop + 58f;
            palette.drawRoundedBox(canvas, state.contentLeft, cardTop, state.contentRight, cardBottom, 12f,
                    palette.surfaceAlt, palette.surface);
            // The bottom card is split: the right 128 units hold the loudness toggle, with a
            // 1-unit separator just left of it.
            float loudnessLeft = state.contentRight - 128f;
            float separatorX = loudnessLeft - 1f;
            fillPaint.setColor(surface);
            canvas.drawRect(separatorX, cardTop + 10f, separatorX + 1f, cardBottom - 10f, fillPaint);

            float textLeft = state.contentLeft + 12f;
            float valueRight = separatorX - 12f;
            // Track from 122 units past the text start to 54 units before the value column. The
            // ends are saved for handleDrag, so bass and treble touches map onto this drawn span.
            float trackLeft = textLeft + 112f + 10f;
            float trackRight = valueRight - 44f - 10f;
            sliderLeft = trackLeft;
            sliderRight = trackRight;

            float bassTop = cardTop + 4f;
            float bassY = bassTop + 12f;
            Theme.drawText(canvas, sliderLabelPaint, false, state.compressorLabelText, textLeft, bassY);
            // The bass knob reads the smoothed compressorValue on a 0..100 scale.
            drawSlider(canvas, trackLeft, trackRight, bassY - 2f, state.compressorValue.valueAt(now) / 100f, 16f, 6f, 3f, false);
            Paint sliderValuePaint = state.presetPaint;
            String bassValue = state.masterLevelText;
            Theme.drawText(canvas, sliderValuePaint, true, bassValue,
                    valueRight - sliderValuePaint.measureText(bassValue), bassY);
            if (editable) {
                addHitRegion(HIT_BASS, 0, trackLeft - 10f, bassTop - 2f, trackRight + 10f, bassTop + 25f);
            }

            float trebleTop = bassTop + 26f;
            float trebleY = trebleTop + 12f;
            float treble = state.limiterValue.valueAt(now);
            Theme.drawText(canvas, sliderLabelPaint, false, state.balanceLabelText, textLeft, trebleY);
            float trebleTrackTop = trebleY - 2f;
            fillPaint.setColor(palette.trackColor);
            float trebleTrackBottom = trebleTrackTop + 4f;
            // Treble runs from -50 to 50, so the knob sits at (treble + 50)% of the track.
            // Example: -25 puts it at 25% of the way along.
            float trebleKnobX = (treble + 50f) * (trackRight - trackLeft) / 100f + trackLeft;
            float trackCenter = (trackLeft + trackRight) / 2f;
            canvas.drawRoundRect(trackLeft, trebleTrackTop, trackRight, trebleTrackBottom, 2f, 2f, fillPaint);
            fillPaint.setColor(palette.centerTickColor);
            canvas.drawRect(trackCenter - 1f, trebleY - 5f, trackCenter + 1f, trebleY + 5f, fillPaint);
            // treble fills from the center towards the knob
            if (Math.abs(trebleKnobX - trackCenter) > 0.3f) {
                fillPaint.setColor(accent);
                canvas.drawRect(Math.min(trackCenter, trebleKnobX), trebleTrackTop,
                        Math.max(trackCenter, trebleKnobX), trebleTrackBottom, fillPaint);
            }
            drawKnob(canvas, trebleKnobX, trebleY, 16f, 6f, 3f, false);
            String trebleValue = state.balanceText;
            Theme.drawText(canvas, sliderValuePaint, true, trebleValue,
                    valueRight - sliderValuePaint.measureText(trebleValue), trebleY);
            if (editable) {
                addHitRegion(HIT_TREBLE, 0, trackLeft - 10f, trebleTop - 1f, trackRight + 10f, trebleTop + 26f);
            }

            // The loudness title wraps into 12.075-unit lines, and its block is at least 22 tall.
            // The block, a 5-unit gap and the hint line are centred together in the 58-unit card.
            String[] titleLines = state.knobRowD.wrapLines(state.limiterLabel);
            float titleBlock = Math.max(titleLines.length * 12.075f, 22f);
            float loudnessTop = (58f - titleBlock - 5f - OverlayRenderer.lineHeight(state.accessPaint, false)) / 2f + cardTop;
            float toggleCenterY = titleBlock / 2f + loudnessTop;
            float loudnessTextX = loudnessLeft + 12f;
            float toggleRight = state.contentRight - 12f;
            float linesTop = toggleCenterY - titleLines.length * 12.075f / 2f;
            for (int line = 0; line < titleLines.length; line++) {
                OverlayRenderer.drawCenteredText(canvas, sliderLabelPaint, titleLines[line], loudnessTextX,
                        TextLines.baseline(sliderLabelPaint, 0.992f,
                                (12.075f - OverlayRenderer.lineHeight(sliderLabelPaint, false)) / 2f + (line * 12.075f + linesTop)));
            }
            float toggleLeft = toggleRight - 36f;
            float toggleTop = toggleCenterY - 11f;
            Theme togglePalette = state.palette;
            float toggleBottom = toggleTop + 22f;
            togglePalette.drawRoundedBox(canvas, toggleLeft, toggleTop, toggleRight, toggleBottom, 11f,
                    model.loudnessOn ? togglePalette.accent : togglePalette.trackColor, 0);
            fillPaint.setColor(model.loudnessOn ? palette.onAccent : palette.iconOff);
            // balanceValue is the thumb offset, animated to 17 when loudness is on and 3 when off.
            // In the 36-wide toggle the 8-radius thumb centre then sits 11 units from either edge.
            canvas.drawCircle(state.balanceValue.valueAt(now) + toggleLeft + 8f, toggleTop + 11f, 8f, fillPaint);
            Paint hintPaint = state.accessPaint;
            OverlayRenderer.drawCenteredText(canvas, hintPaint, state.limiterHint, loudnessTextX,
                    OverlayRenderer.baselineOffset(hintPaint, false, loudnessTop + titleBlock + 5f));
            if (editable) addHitRegion(HIT_LOUDNESS, 0, loudnessLeft, cardTop, state.contentRight, cardBottom);

            boolean slidersAnimating = state.compressorValue.isAnimating() || state.limiterValue.isAnimating()
                    || state.balanceValue.isAnimating();

            // The last row holds the slot chips from the left and the 112-wide hold button on the
            // right.
            float rowTop = state.bandRowsTop;
            Paint slotRowPaint = state.statusPaint;
            float rowBottom = rowTop + 40f;
            float rowCenterY = rowTop + 20f;
            float slotLeft = state.contentLeft;
            int count = state.slotNames.length;
            for (int index = 0; index < count; index++) {
                float slotRight = slotLeft + state.slotSpacing;
                // When hasSaveSlot is set, the last chip is the dashed add chip. Every other chip
                // stands for a saved slot.
                if (!state.hasSaveSlot || index != count - 1) {
                    // find the saved slot shown as the index-th chip
                    int seen = 0;
                    int slot = 0;
                    while (true) {
                        SavedPreset[] slots = state.slots;
                        if (slot >= slots.length) {
                            slot = -1;
                            break;
                        }
                        if (slots[slot] != null) {
                            if (seen == index) {
                                break;
                            }
                            seen++;
                        }
                        slot++;
                    }
                    // A chip is highlighted when its slot index equals selectedIndex, which
                    // loading a slot sets and any hand edit resets to -1.
                    boolean selected = slot >= 0 && slot == state.selectedIndex;
                    Theme slotPalette = state.palette;
                    slotPalette.drawRoundedBox(canvas, slotLeft, rowTop, slotRight, rowBottom, 12f,
                            selected ? slotPalette.curveFill : slotPalette.surfaceAlt,
                            selected ? slotPalette.activeStroke : slotPalette.surface);
                    drawIconLabel(canvas, "bookmark", state.slotNames[index], slotLeft, slotRight, rowCenterY,
                            selected ? accent : palette.iconColor);
                    // The argument is the array index, possibly -1. HIT_SLOT checks the range
                    // before using it.
                    if (editable) addHitRegion(HIT_SLOT, slot, slotLeft, rowTop, slotRight, rowBottom);
                } else {
                    strokePaint.setColor(palette.dashedStroke);
                    strokePaint.setStrokeWidth(1f);
                    // The dashed outline is inset by half a pixel so the 1-unit stroke stays
                    // inside the chip. The path effect is then cleared for later strokes.
                    strokePaint.setPathEffect(state.dashPatternB);
                    canvas.drawRoundRect(slotLeft + 0.5f, rowTop + 0.5f, slotRight - 0.5f, rowBottom - 0.5f,
                            11.5f, 11.5f, strokePaint);
                    strokePaint.setPathEffect(null);
                    drawIconLabel(canvas, "add", state.slotNames[index], slotLeft, slotRight, rowCenterY,
                            palette.iconNeutral);
                    if (editable) addHitRegion(HIT_ADD_SLOT, 0, slotLeft, rowTop, slotRight, rowBottom);
                }
                // Chips are placed slotSpacing wide with a 6-unit gap.
                slotLeft = slotRight + 6f;
            }

            float hearingRight = state.contentRight;
            float hearingLeft = hearingRight - 112f;
            Theme hearingPalette = state.palette;
            boolean holding = state.holding;
            hearingPalette.drawRoundedBox(canvas, hearingLeft, rowTop, hearingRight, rowBottom, 12f,
                    holding ? hearingPalette.highlight : hearingPalette.surfaceAlt,
                    holding ? hearingPalette.holdingStroke : hearingPalette.surface);
            // In narrow mode the hold button uses the short texts and a single row: a 16-unit
            // icon, a 5-unit gap and the label, centred.
            String holdText = state.holding ? state.holdShortActiveText : state.holdShortText;
            float holdWidth = slotRowPaint.measureText(holdText) + 21f;
            float holdX = (state.contentRight + hearingLeft) / 2f - holdWidth / 2f;
            int holdColor = state.holding ? accent : palette.iconColor;
            palette.drawIcon(canvas, "hearing", holdX + 8f, rowCenterY, 16f, holdColor);
            slotRowPaint.setColor(holdColor);
            Theme.drawText(canvas, slotRowPaint, false, holdText, holdX + 21f, rowCenterY);
            // The hold rectangle is updated only when the button is registered. While inactive,
            // the rectangle from an earlier frame stays in place.
            if (editable) {
                float right = state.contentRight;
                pressRectLeft = hearingLeft;
                pressRectTop = rowTop;
                pressRectRight = right;
                pressRectBottom = rowBottom;
                addHitRegion(HIT_HEARING, 0, hearingLeft, rowTop, right, rowBottom);
            }
            // animating carries the switch and spinner state from the header.
            needsFrame = animating | slidersAnimating;
        } else {
            needsFrame = animating | drawControls(canvas, now);
        }

        // Closes the content layer or save first, then the dp scale and panel clip from the start
        // of onDraw.
        canvas.restoreToCount(contentSave);
        canvas.restore();
        // A frame is requested only while something moves, so an idle panel does not redraw.
        if (needsFrame) postInvalidateOnAnimation();
    }

    /**
     * Places statusView at the start of the bottom section, converting dp to pixels, with the size
     * onMeasure gave it. presetPicker covers the whole view. The curve is marked dirty because the
     * graph may have moved.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        EqualizerView state = this.state;
        int statusView_X = Math.round(state.contentLeft * state.density);
        int statusView_Y = Math.round(state.bottomSectionTop * state.density);
        int status_width = state.statusView.getMeasuredWidth();
        int status_height = state.statusView.getMeasuredHeight();

        state.statusView.layout(statusView_X, statusView_Y, statusView_X + status_width, statusView_Y + status_height);
        state.presetPicker.layout(0, 0, right - left, bottom - top);

        pathDirty = true;
    }

    /**
     * Takes the spec sizes as the view size and computes the panel geometry in dp into the owner.
     * The panel is 440 wide, right-aligned 12 units from the edge plus the right safe inset, with
     * 12-unit margins top and bottom. It then lays out either the grid sections or the narrow
     * editor stack, and measures both children exactly.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        EqualizerView state = this.state;

        final float density = state.density;
        // Example: 2400 px at density 2.5 is 960 dp, so with no inset panelRight is 948 and
        // panelLeft is 508.
        state.viewWidthDp = width / density;

        state.panelRight = (state.viewWidthDp - 12f) - (state.config.safeInsetRight / density);
        state.panelLeft = state.panelRight - 440f;
        state.panelTop = 12f;
        state.panelBottom = (height / density) - 12f;
        state.contentLeft = state.panelLeft + 14f;
        state.contentRight = state.panelRight - 14f;
        state.contentTop = 68f;
        state.contentBottom = state.panelBottom - 12f;

        // Height left under the fixed 68-unit header, which the sections below share.
        final float contentHeight = state.contentBottom - 68f;

        if (!state.narrow) {
            final boolean expanded = state.isExpanded();
            final float headerHeight = expanded ? 58f : 18f;
            final float footerHeight = expanded ? 0f : 32f;
            final float sectionHeight = 150f;
            final float footerExtraHeight = 44f;

            final int sectionCount = expanded ? 2 : 3;
            // The spacing between sections is the leftover height divided by the number of gaps,
            // clamped to 3..8. Example: collapsed with contentHeight 280, the fixed parts total 18
            // + 150 + 32 + 44 = 244, and (280 - 244) / 3 = 12 is clamped to 8.
            final float LAYOUT_SPACING = Math.max(3f,
                    Math.min(8f, (contentHeight - (headerHeight + sectionHeight + footerHeight + footerExtraHeight))
                            / sectionCount));

            if (expanded) {
                state.expandedTop = state.contentTop;
                // The grid starts below the 58-unit expanded card or the 18-unit collapsed label,
                // plus one spacing.
                state.sectionTop = 58f + LAYOUT_SPACING + state.contentTop;
            } else {
                state.collapsedTop = state.contentTop;
                state.sectionTop = 18f + LAYOUT_SPACING + state.contentTop;
            }

            // Below the 150-unit grid, collapsed mode inserts the 32-unit slider footer and
            // another spacing before the bottom section.
            float footerY = sectionHeight + LAYOUT_SPACING + state.sectionTop;
            if (!expanded) {
                state.footerTop = footerY;
                footerY += LAYOUT_SPACING + footerHeight;
            }

            state.bottomSectionTop = footerY;
            // The bottom section reaches at least to contentBottom, and is at least 44 units tall
            // when the content overflows.
            state.bottomSectionBottom = Math.max(state.contentBottom, footerY + footerExtraHeight);
        } else {
            final float eqLabelHeight = OverlayRenderer.lineHeight(state.cancelPaint, false) + 1f;
            final float narrowValueHeight = OverlayRenderer.lineHeight(state.slotPaint, false) + eqLabelHeight;

            // Four gaps share the leftover height after the fixed narrow parts, again clamped to
            // 3..8.
            final float GAP = Math.max(3f,
                    Math.min(8f, (contentHeight - (114f + narrowValueHeight - 2f + 58f + 40f)) / 4f));

            final float TOP = state.narrowGainTop = state.contentTop;

            // The narrow stack is laid out from the bottom up: 40-unit chip row, a gap, the
            // 58-unit card, a gap, the band labels. The graph then fills from 18 units plus a gap
            // below the top down to the labels, and is never shorter than 60.
            state.bandRowsTop = state.contentBottom - 40f;
            state.presetBarTop = state.bandRowsTop - GAP - 58f;
            state.bandLabelY = state.presetBarTop - GAP - narrowValueHeight;
            state.gainTop = TOP + 18f + GAP;
            state.gainBottom = Math.max(state.gainTop + 60f, state.bandLabelY + 2f - GAP);
        }

        // statusView fills the bottom section except the 112-unit hold button and an 8-unit gap.
        // Negative sizes clamp to 0.
        final int statusWidth = Math.max(0,
                Math.round((state.contentRight - 8f - 112f - state.contentLeft) * density));
        final int statusHeight = Math.max(0, Math.round((state.bottomSectionBottom - state.bottomSectionTop) * density));
        state.statusView.measure(
                MeasureSpec.makeMeasureSpec(statusWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(statusHeight, MeasureSpec.EXACTLY)
        );
        state.presetPicker.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
    }

    /**
     * Converts touches to dp and handles them against the last frame's hit regions. A down outside
     * the panel returns false and is not handled here; every other event is consumed. Sliders and
     * the curve react on down and move. The hold control reacts on down, move and up. Every other
     * control acts only on a clean tap: no drag, no slop exceeded, released on the same region
     * with the same argument.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getX();
        float rawY = event.getY();

        EqualizerView state = this.state;
        SlotNameEditor presetPicker = state.presetPicker;
        float touchSlop = state.touchSlop;
        SlotData model = state.state;
        float density = state.density;
        float x = rawX / density;
        float y = rawY / density;
        long now = SystemClock.uptimeMillis();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // While introShown is set, touches are consumed and nothing else happens.
                if (state.introShown) return true;

                if (x < state.panelLeft || x > state.panelRight
                        || y < state.panelTop || y > state.panelBottom) return false;

                // Starts a new gesture, clearing the flags left by the previous one.
                touchDownX = x;
                touchDownY = y;
                moved = false;
                activeMode = 0;

                pressedRegion = hitTest(x, y);

                switch (this.pressedRegion) {
                    case HIT_BAND_SLIDER:
                    case HIT_BASS:
                    case HIT_TREBLE:
                        // Slider regions start dragging right away, so the knob jumps to the touch
                        // point on the first contact.
                        activeMode = this.pressedRegion;
                        handleDrag(x, y, now);
                        return true;

                    case HIT_HEARING:
                        state.setHolding(true);
                        return true;

                    case HIT_EQ_CURVE:
                        activeMode = HIT_EQ_CURVE;
                        float left = state.contentLeft;
                        float right = state.contentRight;
                        // Picks the band column from x across the content width, clamped to 0..5.
                        // Example: a touch 40% across gives 2.4, which becomes band 2.
                        dragIndex = Math.max(0, Math.min(5, (int) ((x - left) / (right - left) * 6)));
                        handleDrag(x, y, now);
                        return true;
                }

                // Other regions, including HIT_PANEL and a miss returning 0, are consumed and wait
                // for ACTION_UP.
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                if (state.introShown) return true;

                // Only sets moved and never clears it, so wandering back to the start point still
                // does not make a tap.
                if (Math.abs(x - touchDownX) > touchSlop || Math.abs(y - touchDownY) > touchSlop) {
                    moved = true;
                }

                if (activeMode != 0) {
                    handleDrag(x, y, now);
                    return true;
                }

                // Leaving the hold button's drawn rectangle ends the hold before the finger lifts.
                if (pressedRegion == HIT_HEARING && state.holding
                        && (x < pressRectLeft || x > pressRectRight
                        || y < pressRectTop || y > pressRectBottom)) {
                    state.setHolding(false);
                    return true;
                }

                return true;
            }

            case MotionEvent.ACTION_UP: {
                // Ends the hold on every lift that started on the hold control, wherever the
                // finger ends up.
                if (pressedRegion == HIT_HEARING) state.setHolding(false);

                if (activeMode == 0 && !moved
                        && pressedRegion != 0 && !state.introShown) {

                    // hitArg still holds the argument from the ACTION_DOWN hit test and must be
                    // copied before the new hitTest overwrites it. This lets two grid tiles or two
                    // chips be told apart.
                    int pressedArg = hitArg;
                    int hit = hitTest(x, y);

                    // a tap only counts when released on the region it started on
                    if (hit == pressedRegion && hitArg == pressedArg) {
                        AppServices services = state.errors;
                        long clickTime = SystemClock.uptimeMillis();

                        switch (pressedRegion) {
                            // Both close the panel the same way: they set introShown, dismiss the
                            // picker, end any hold and call startIntroAnimation(false). The
                            // introShown check stops a second run.
                            case HIT_CLOSE:
                            case HIT_LOCK_CANCEL:
                                if (!state.introShown) {
                                    state.introShown = true;
                                    presetPicker.dismiss();
                                    state.setHolding(false);
                                    state.startIntroAnimation(false);
                                }
                                break;

                            case HIT_LOCK_CONTINUE: {
                                // The host is cast to FloatingBallController, which closes the
                                // overlay tip and opens the pair screen.
                                FloatingBallController controller = (FloatingBallController) services.host;
                                controller.removeOverlayTip();
                                controller.openPairScreen();
                                break;
                            }

                            // Toggles the power. The new state is written to preferences under
                            // "on:" plus currentKey, and the controller's retry and pending fields
                            // are cleared before flush and notifyListeners. This write happens
                            // only when a key exists and the stored state differs.
                            case HIT_POWER: {
                                ViewTask hideRunnable = state.tabClickListener;
                                SaveData controller = state.controller;

                                if (state.isLocked()) break;

                                boolean enableState = !state.active;
                                boolean expandedBefore = state.isExpanded();
                                String currentKey = controller.currentKey;

                                if (currentKey != null && controller.enabled != enableState) {
                                    controller.enabled = enableState;
                                    ((SharedPreferences) controller.slotStore.preferences)
                                            .edit()
                                            .putBoolean("on:".concat(currentKey), enableState)
                                            .apply();
                                    controller.retryCount = 0;
                                    controller.pendingSave = false;
                                    controller.pendingChar = '\0';
                                    controller.flush();
                                    controller.notifyListeners();
                                }

                                // active mirrors controller.enabled, not the requested value, so
                                // with no currentKey the switch does not change.
                                state.active = controller.enabled;
                                if (state.active) {
                                    // Turning on sets a 900 ms window that drives the thumb
                                    // spinner and posts tabClickListener to run when it ends.
                                    // Turning off cancels that task and the flash task, and resets
                                    // the flash times to -1.
                                    state.hideDeadline = clickTime + 900L;
                                    state.pendingHide = true;
                                    state.removeCallbacks(hideRunnable);
                                    state.postDelayed(hideRunnable, 900L);
                                } else {
                                    state.hideDeadline = 0L;
                                    state.pendingHide = false;
                                    state.removeCallbacks(hideRunnable);
                                    state.removeCallbacks(state.flashRunnable);
                                    state.flashStartTime = -1L;
                                    state.flashEndTime = -1L;
                                    state.invalidate();
                                }

                                state.mode = controller.currentMode();
                                // Slides the switch thumb to offset 25 when active or 3 when off,
                                // matching its drawing in onDraw.
                                state.intensityValue.animateTo(state.isEffectActive() ? 25f : 3f, clickTime);

                                boolean powered = state.isEffectActive();
                                // The wheel panel may not exist. When it does, its soundActive
                                // flag and shortcut view are updated to match.
                                FeatureWheelView panel = ((FloatingBallController) services.host).panel;
                                if (panel != null) {
                                    panel.soundActive = powered;
                                    panel.shortcutView.invalidate();
                                }

                                // updateVisibility is told whether the expanded state changed
                                // because of this tap.
                                state.updateVisibility(expandedBefore != state.isExpanded());
                                break;
                            }

                            case HIT_BACK:
                                // Leaves the narrow editor back to the grid, rebuilding the title
                                // to match.
                                state.narrow = false;
                                state.rebuildTitle();
                                state.updateVisibility(true);
                                break;

                            case HIT_RESET:
                                // Restores defaults: band 0, which disables the intensity slider,
                                // every band level 60, flat gains, bass 0, treble 0, loudness on,
                                // and no slot selected.
                                model.selectedBand = 0;
                                Arrays.fill(model.bandLevels, 60);
                                Arrays.fill(model.eqGains, 0.0f);
                                model.bassLevel = 0;
                                model.loudnessOn = true;
                                model.trebleLevel = 0;
                                state.selectedIndex = -1;
                                state.applyState(clickTime, true);
                                break;

                            case HIT_PRESET:
                                // hitArg is the tile index. It becomes the selected band and
                                // starts the press animation drawn in drawControls. Tile 8 also
                                // opens the narrow editor.
                                model.selectedBand = hitArg;
                                state.pressedSlot = hitArg;
                                state.pressTime = clickTime;
                                if (hitArg == 8) {
                                    state.narrow = true;
                                    state.rebuildTitle();
                                }
                                state.applyState(clickTime, true);
                                state.updateVisibility(true);
                                break;

                            case HIT_FLATTEN:
                                // Resets the six gains to zero and marks the setup as custom,
                                // without touching bass, treble or loudness.
                                Arrays.fill(model.eqGains, 0.0f);
                                model.selectedBand = 8;
                                state.selectedIndex = -1;
                                state.applyState(clickTime, false);
                                break;

                            case HIT_LOUDNESS: {
                                boolean wasOn = model.loudnessOn;
                                model.loudnessOn = !wasOn;
                                // Animates the loudness thumb to offset 17 when turned on and 3
                                // when turned off, matching the toggle drawing.
                                state.balanceValue.animateTo(!wasOn ? 17f : 3f, clickTime);
                                model.selectedBand = 8;
                                state.selectedIndex = -1;
                                state.applyState(clickTime, false);
                                break;
                            }

                            case HIT_SLOT:
                                // The argument can be -1 for a chip with no saved slot, so the
                                // range and null checks guard the load. The first six gains, bass,
                                // loudness and treble are copied, and the chip becomes the
                                // selected one.
                                if (hitArg >= 0 && hitArg < state.slots.length) {
                                    SavedPreset slot = state.slots[hitArg];
                                    if (slot != null) {
                                        System.arraycopy((float[]) slot.gains, 0, model.eqGains, 0, 6);
                                        model.bassLevel = slot.bassLevel;
                                        model.loudnessOn = slot.loudnessOn;
                                        model.trebleLevel = slot.trebleLevel;
                                        model.selectedBand = 8;
                                        state.selectedIndex = hitArg;
                                        state.applyState(clickTime, false);
                                    }
                                }
                                break;

                            case HIT_ADD_SLOT: {
                                // Looks for the first empty slot. activeSlot is set even when none
                                // is free (-1), and then the picker stays hidden.
                                int index = -1;
                                EqualizerView list = presetPicker.owner;
                                for (int i = 0; i < list.slots.length; i++) {
                                    if (list.slots[i] == null) {
                                        index = i;
                                        break;
                                    }
                                }

                                presetPicker.activeSlot = index;
                                if (index < 0) break;

                                OverlayRenderer config = list.config;
                                // The default name and the dialog subtitle use the slot number
                                // counted from 1, so index 0 shows as slot 1.
                                presetPicker.input.setText(config.context.getString(
                                        R.string.sg_slot_default_name, Integer.valueOf(index + 1)));
                                list.slotDialogSub = list.resetRow.textFor(
                                        config.context.getString(R.string.sg_slot_dialog_sub,
                                                Integer.valueOf(presetPicker.activeSlot + 1)));
                                list.setHolding(false);
                                presetPicker.setVisibility(View.VISIBLE);
                                presetPicker.requestLayout();
                                presetPicker.invalidate();
                                break;
                            }
                        }
                    }
                }

                // Every lift ends the gesture, so the next ACTION_DOWN starts clean.
                activeMode = 0;
                pressedRegion = 0;
                return true;
            }

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends the hold and the drag and triggers no tap.
                state.setHolding(false);
                activeMode = 0;
                pressedRegion = 0;
                return true;
        }

        // Any other action, such as an extra pointer, is consumed without effect.
        return true;
    }
}
