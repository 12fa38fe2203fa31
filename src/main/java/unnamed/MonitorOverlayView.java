/*
 * Draws, and handles touches for, a monitoring settings panel whose state is stored in the
 * floating bubble controller's SharedPreferences. The constructor resolves colors and paints,
 * creates the per-row animators and calls applyState to snap them to the given flags before fading
 * the view in. onDraw reads every animator at one timestamp, draws the header, toggle and seven
 * rows, and requests another frame while any animator is still running. onTouchEvent hit-tests
 * both the press and the release and acts only when they agree. Depending on the target, it
 * dismisses the panel, resets the saved prefs, flips the master switch or toggles one row.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selderel.optimize.R;

/**
 * Monitor overlay panel: a notched card with a header icon and title, a reset button, an expand/collapse toggle and
 * seven selectable stat rows, each with a tag chip, a name and a check box.
 *
 * <p>Panel coordinates are in dp, relative to a panel anchored 460dp from the right edge and 192dp above the
 * vertical center of the view.
 */
public final class MonitorOverlayView extends View {

    public final String title;
    public final String[] rowNames;
    public final String[] rowTags;

    /**
     * backgroundPaint is reused for every filled shape, with its color or shader set just before
     * each draw.
     */
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Text paints are built once in the constructor from the renderer's fonts; the sizes are in
     * dp, and density is passed along with each one.
     */
    public final Paint titlePaint;
    public final Paint iconPaint
            = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint;
    public final Paint valuePaint;

    /**
     * Colors are resolved from resources once, at construction; onDraw blends between pairs of
     * them with lerpColor.
     */
    public final int rowBackgroundColor;
    public final int rowBorderColor;
    public final int checkOffColor;
    public final int onAccentColor;
    public final int accentColor;
    public final int accentDimColor;
    public final int accentMutedColor;
    public final int overlayHexColor;
    public final int textHighColor;
    public final int textMuteColor;
    public final int panelTopColor;
    public final int panelBottomColor;

    /**
     * Goes from 0 (collapsed) to 1 (expanded) and drives the toggle's background, border and disc
     * colors.
     */
    public final InterpolatedValue masterAnimator;

    /**
     * Has the same 0..1 target as masterAnimator but runs for 300 ms on another curve, and it
     * drives only the toggle disc's x position.
     */
    public final InterpolatedValue collapseAnimator;

    /**
     * Targets 1 when expanded and 0.4 when collapsed, and becomes the alpha of the row layer: 0.4
     * gives 102 of 255.
     */
    public final InterpolatedValue dimAnimator;

    /**
     * One fill animator per row; these arrays, enabledStates and hitTest's slot range all assume
     * exactly seven rows.
     */
    public final InterpolatedValue[] rowFillAnimators = new InterpolatedValue[7];

    /**
     * Scales the check mark in from 0, taking 300 ms against the fill's 200 ms.
     */
    public final InterpolatedValue[] rowCheckAnimators = new InterpolatedValue[7];

    /**
     * Reused every frame for the toggle bounds and inset in place, so it is set afresh before each
     * draw.
     */
    public final RectF toggleRect = new RectF();

    /**
     * A single Path is shared by the panel, its border, every tag chip and every check box, and
     * each builder resets it before use.
     */
    public final Path panelPath = new Path();

    /**
     * Touch handling reaches the controller and the monitorViews array through this object.
     */
    public final PanelActions actions;
    /**
     * Mirrors the controller's enabled flag; the header toggle flips it and applyState overwrites
     * it.
     */
    public boolean expanded;
    /**
     * The view's own copy of the row flags: applyState copies values into it rather than keeping
     * the caller's array.
     */
    public final boolean[] enabledStates = new boolean[7];
    public final float density;
    /**
     * Set once the fade-out starts, after which every touch is swallowed.
     */
    public boolean dismissing;

    /** Target pressed in ACTION_DOWN (-100 = none); in ACTION_UP we act only if it matches the current hit. */
    public int pressedTarget = -100;

    /**
     * Resets p, then traces a rectangle with diagonal cuts of size r at the top-left and
     * bottom-right corners only, leaving the other two square.
     */
    public static void buildNotchedRectPath(Path p, float x, float y, float w, float h, float r) {
        p.reset();
        p.moveTo(x + r, y);
        p.lineTo(x + w, y);
        p.lineTo(x + w, y + h - r);
        p.lineTo(x + w - r, y + h);
        p.lineTo(x, y + h);
        p.lineTo(x, y + r);
        p.close();
    }

    /** Card contour with diagonal cuts at all four corners. */
    public static void buildDoubleNotchedPath(Path p, float x, float y, float w, float h, float c) {
        // With the panel's 420x448 dp box and its 20 dp cuts, the straight edges are 380 dp across
        // and 408 dp down.
        p.reset();
        p.moveTo(x + c, y);
        p.lineTo(x + w - c, y);
        p.lineTo(x + w, y + c);
        p.lineTo(x + w, y + h - c);
        p.lineTo(x + w - c, y + h);
        p.lineTo(x + c, y + h);
        p.lineTo(x, y + h - c);
        p.lineTo(x, y + c);
        p.close();
    }

    /**
     * Panel x=0 sits 460 dp left of the right edge. For example, width 1080 px at density 2 puts
     * x=0 at 160 px and x=420 at 1000 px, leaving a 40 dp margin on the right.
     */
    public final float toPanelX(float localX) {
        return localX * density + (getWidth() - 460f * density);
    }

    /**
     * The panel top sits 192 dp above the vertical center. For example, height 2400 px at density
     * 2 gives a top of 1200-384=816 px, and the 448 dp panel ends at 1712 px.
     */
    public final float toPanelY(float localY) {
        return localY * density + (-192f * density + getHeight() / 2f);
    }

    public final int resolveColor(int resId) {
        return ColorResolver.resolve(getContext(), resId);
    }

    /** Returns 0..6 = row, -3 = reset, -4 = expand/collapse toggle, -2 = panel background, -1 = outside. */
    public final int hitTest(float x, float y) {
        // Inverts toPanelX and toPanelY so that every test below works in panel dp.
        float px = (x - (getWidth() - 460f * density)) / density;
        float py = (y - (-192f * density + getHeight() / 2f)) / density;
        // The bounding box ignores the cut corners, so a tap inside a notch still counts as a
        // panel hit.
        if (px < 0 || py < 0 || px > 420f || py > 448f) {
            return -1;
        }
        // Reset is a 36 dp square centered on its icon at (306, 44); it ends at x 324, so it
        // cannot overlap the toggle.
        if (Math.abs(px - 306f) <= 18f && Math.abs(py - 44f) <= 18f) {
            return -3;
        }
        // The toggle spans x 336..394 and y 28..60, the same bounds onDraw gives toggleRect.
        if (px >= 336f && px <= 394f && Math.abs(py - 44f) <= 16f) {
            return -4;
        }
        // Rows start at y 76 with a 51 dp pitch. For example, py=200 gives (200-76)/51=2.43, which
        // truncates to slot 2. At py 433 and beyond, the slot is 7 or more, so the point falls
        // through to the background.
        if (px >= 26f && px <= 394f && py >= 76f) {
            int slot = (int) ((py - 76f) / 51f);
            if (slot >= 0 && slot < 7) {
                return slot;
            }
        }
        // Anything else inside the box, such as the header gaps or the margins beside the rows, is
        // background, and onTouchEvent takes no action for it.
        return -2;
    }

    public MonitorOverlayView(OverlayRenderer renderer, boolean enabled, boolean[] enabledStates, PanelActions actions) {
        super(renderer.context);
        this.density = renderer.density;
        this.actions = actions;

        // Durations are in ms: the collapse animator runs 300 ms on the standard curve, while the
        // other two run 250 ms decelerating.
        masterAnimator = new InterpolatedValue(250, Interpolators.decelerate);
        collapseAnimator = new InterpolatedValue(300, Interpolators.standard);
        dimAnimator = new InterpolatedValue(250, Interpolators.decelerate);

        // The border paint only strokes; each draw sets its own width.
        borderPaint.setStyle(Paint.Style.STROKE);

        accentColor = resolveColor(R.color.zy_accent);
        accentDimColor = resolveColor(R.color.zy_accent_25);
        accentMutedColor = resolveColor(R.color.zy_accent_55);
        rowBackgroundColor = resolveColor(R.color.zy_white_06);
        rowBorderColor = resolveColor(R.color.zy_white_14);
        checkOffColor = resolveColor(R.color.zy_res_white_30);
        overlayHexColor = resolveColor(R.color.zy_ov_hex);
        onAccentColor = resolveColor(R.color.zy_on_accent);
        int titleColor = resolveColor(R.color.zy_text);
        textHighColor = resolveColor(R.color.zy_text_hi);
        textMuteColor = resolveColor(R.color.zy_text_mute);
        panelTopColor = resolveColor(R.color.zy_mon_panel_0);
        panelBottomColor = resolveColor(R.color.zy_mon_panel_1);

        this.titlePaint = OverlayRenderer.createTextPaint(renderer.fontBold, 22f, 0f, titleColor, density);
        this.labelPaint = OverlayRenderer.createTextPaint(renderer.fontMedium, 16f, 0f, textHighColor, density);
        this.valuePaint = OverlayRenderer.createTextPaint(renderer.oxaniumBold, 9f, 0f, accentColor, density);

        String hd = renderer.context.getString(R.string.hd_mon_title);
        this.title = hd;
        rowNames = new String[]{renderer.context.getString(R.string.mo_mon_name_cpu), renderer.context.getString(R.string.mo_mon_name_gpu), renderer.context.getString(R.string.mo_mon_name_ram), renderer.context.getString(R.string.mo_mon_name_bat), renderer.context.getString(R.string.mo_mon_name_tmp), renderer.context.getString(R.string.mo_mon_name_fps), renderer.context.getString(R.string.mo_mon_name_clock)};
        // Clones the default tags so that replacing the clock tag below does not alter the shared
        // array.
        rowTags = DefaultSettings.defaultRowTags.clone();
        rowTags[6] = renderer.context.getString(R.string.mo_mon_tag_clock);

        // Creates one fill animator and one check animator for each of the seven rows.
        for (int slot = 0; slot < 7; slot++) {
            rowFillAnimators[slot] = new InterpolatedValue(200, Interpolators.decelerate);
            rowCheckAnimators[slot] = new InterpolatedValue(300, Interpolators.standard);
        }

        // Apply the current state immediately, then fade in.
        applyState(enabled, enabledStates, false);
        // Starts fully transparent and fades in over 120 ms, separately from the panel animators.
        setAlpha(0f);
        animate().alpha(1f).setDuration(120L).setInterpolator(Interpolators.decelerate).start();
    }

    /**
     * Reproduces the current state (expanded/collapsed + per‑item states) in the
     * animators. With {@code animate} it animates toward that state; without it sets it immediately.
     */
    public final void applyState(boolean expanded, boolean[] enabledStates, boolean animate) {
        // All animators share one timestamp so that they start in step.
        long now = SystemClock.uptimeMillis();
        this.expanded = expanded;
        // Copies seven flags, the length of this view's array, so the argument must hold at least
        // seven or arraycopy throws.
        System.arraycopy(enabledStates, 0, this.enabledStates, 0, this.enabledStates.length);

        // The target is 1 when expanded and 0 when collapsed, and the master and collapse
        // animators share it.
        float collapse = expanded ? 1f : 0f;
        if (animate) {
            masterAnimator.animateTo(collapse, now);
            collapseAnimator.animateTo(collapse, now);
            dimAnimator.animateTo(expanded ? 1f : 0.4f, now);
        } else {
            // Snapping writes the current and start values directly and sets startTime to -1
            // instead of calling animateTo.
            masterAnimator.currentValue = collapse;
            masterAnimator.startValue = collapse;
            masterAnimator.startTime = -1L;
            collapseAnimator.currentValue = collapse;
            collapseAnimator.startValue = collapse;
            collapseAnimator.startTime = -1L;
            float dimTarget = expanded ? 1f : 0.4f;
            dimAnimator.currentValue = dimTarget;
            dimAnimator.startValue = dimTarget;
            dimAnimator.startTime = -1L;
        }

        // Row animators follow the same animate-or-snap choice, targeting 1 for enabled rows and 0
        // otherwise.
        for (int slot = 0; slot < this.enabledStates.length; slot++) {
            float target = this.enabledStates[slot] ? 1f : 0f;
            if (animate) {
                rowFillAnimators[slot].animateTo(target, now);
                rowCheckAnimators[slot].animateTo(target, now);
            } else {
                InterpolatedValue fillAnimator = rowFillAnimators[slot];
                fillAnimator.currentValue = target;
                fillAnimator.startValue = target;
                fillAnimator.startTime = -1L;
                InterpolatedValue checkAnimator = rowCheckAnimators[slot];
                checkAnimator.currentValue = target;
                checkAnimator.startValue = target;
                checkAnimator.startTime = -1L;
            }
        }
        // When animating, onDraw keeps requesting frames until every animator settles.
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // One timestamp for the whole frame keeps every animator reading in step.
        long now = SystemClock.uptimeMillis();

        float left = toPanelX(0);
        float top = toPanelY(0);

        // The panel is 420x448 dp with 20 dp corner cuts, all converted to pixels.
        buildDoubleNotchedPath(panelPath, left, top, density * 420f, density * 448f, density * 20f);
        // Vertical panel gradient.
        LinearGradient panelGradient = new LinearGradient(0, top, 0, toPanelY(448f), panelTopColor, panelBottomColor,
                Shader.TileMode.CLAMP);
        // The gradient is rebuilt each frame because its endpoints follow the view's current
        // height through toPanelY.
        backgroundPaint.setShader(panelGradient);
        canvas.drawPath(panelPath, backgroundPaint);
        // Clears the shader so that later fills with backgroundPaint use plain colors.
        backgroundPaint.setShader(null);

        // Border inset by half the stroke width.
        float stroke = 0.75f * density;
        // At density 2 the inset is 1.5 px, so the corner cut shrinks from 40 px to 39.1 px.
        buildDoubleNotchedPath(panelPath, toPanelX(0) + stroke, toPanelY(0) + stroke, density * 420f - stroke * 2f,
                448f * density - stroke * 2f, density * 20f - stroke * 0.6f);
        borderPaint.setColor(accentColor);
        borderPaint.setStrokeWidth(1.5f * density);
        canvas.drawPath(panelPath, borderPaint);

        // The header icon, title, reset icon and toggle all center on y 44.
        iconPaint.setColor(accentColor);
        OverlayRenderer.drawIcon(canvas, "monitoring", toPanelX(38), toPanelY(44),
                24f * density, iconPaint);

        StatusCapsuleView.drawValue(canvas, titlePaint, false, title, toPanelX(62), toPanelY(44));

        iconPaint.setColor(textMuteColor);
        OverlayRenderer.drawIcon(canvas, "restart_alt", toPanelX(306), toPanelY(44),
                density * 22f, iconPaint);

        // expandedT drives the toggle colors, while collapseNow drives only the disc position.
        float expandedT = masterAnimator.getValue(now);
        float collapseNow = collapseAnimator.getValue(now);

        // Expand/collapse toggle in the header.
        toggleRect.set(toPanelX(336), toPanelY(28), toPanelX(394), toPanelY(60));
        // The toggle fill blends from the row background at 0 to the dim accent at 1.
        int badgeBackground = AnimUtils.lerpColor(expandedT, rowBackgroundColor, accentDimColor);
        backgroundPaint.setColor(badgeBackground);
        canvas.drawRoundRect(toggleRect, density * 16f, 16f * density, backgroundPaint);
        // Insets by half the 1 dp stroke and lowers the radius by the same 0.5 dp, so the border
        // lies inside the fill.
        toggleRect.inset(density * 0.5f, 0.5f * density);
        borderPaint.setColor(AnimUtils.lerpColor(expandedT, rowBorderColor, accentColor));
        borderPaint.setStrokeWidth(density);
        canvas.drawRoundRect(toggleRect, density * 15.5f, 15.5f * density, borderPaint);

        // Disc slides from x 352 (collapsed) to 378 (expanded).
        backgroundPaint.setColor(AnimUtils.lerpColor(expandedT, textMuteColor, accentColor));
        // The x works out to 352 + 26t. With an 11 dp radius, the disc spans 341..363 when
        // collapsed and 367..389 when expanded, both inside the toggle's 336..394.
        canvas.drawCircle(toPanelX(collapseNow * 26f + 4f + 337f + 11f), toPanelY(44), 11f * density, backgroundPaint);

        // Gathers whether any animator is still running, which decides whether to request another
        // frame at the end.
        boolean animating = masterAnimator.isRunning() || collapseAnimator.isRunning();
        float dim = dimAnimator.getValue(now);
        animating |= dimAnimator.isRunning();

        // Rows are drawn in a layer so the dim alpha applies to them as a group; the header stays at full opacity.
        int saveCount = canvas.saveLayerAlpha(toPanelX(0), toPanelY(76), toPanelX(420), toPanelY(433),
                Math.round(dim * 255f));

        for (int slot = 0; slot < 7; slot++) {
            backgroundPaint.setColor(rowBackgroundColor);
            // Each row begins with a 1 dp divider across x 26..394; for example, row 3 starts at y
            // 229.
            float rowTop = slot * 51f + 76f;
            canvas.drawRect(toPanelX(26), toPanelY(rowTop), toPanelX(394),
                    toPanelY(rowTop + 1f), backgroundPaint);

            // Row content centers on rowTop + 26, so row 0 centers on y 102.
            float centerY = rowTop + 1f + 25f;
            String tag = rowTags[slot];

            // Tag chip: corner-cut frame + inner fill + centered tag.
            float hexLeft = toPanelX(26);
            float rowCenterY = toPanelY(centerY);
            // The chip is 18 dp tall and centered on the row's center line.
            float hexTop = rowCenterY - 9f * density;
            float hexW = 34f * density;
            float hexFrameCut = density * 5f;
            // The outer chip is a parallelogram whose top edge is shifted 5 dp right of its bottom
            // edge.
            panelPath.reset();
            panelPath.moveTo(hexLeft + hexFrameCut, hexTop);
            panelPath.lineTo(hexLeft + hexW, hexTop);
            float hexBottom = hexTop + 18f * density;
            panelPath.lineTo(hexLeft + hexW - hexFrameCut, hexBottom);
            panelPath.lineTo(hexLeft, hexBottom);
            panelPath.close();
            backgroundPaint.setColor(accentMutedColor);
            canvas.drawPath(panelPath, backgroundPaint);
            // The inner parallelogram is inset 1.5 dp with a 4 dp shift and filled with the hex
            // overlay color, so the muted accent shows only as a frame.
            float hexPathCut = density * 4f;
            panelPath.reset();
            float hexStroke = density * 1.5f;
            panelPath.moveTo(hexLeft + hexStroke + hexPathCut, hexTop + hexStroke);
            panelPath.lineTo(hexLeft + hexW - hexStroke, hexTop + hexStroke);
            panelPath.lineTo(hexLeft + hexW - hexStroke - hexPathCut, hexBottom - hexStroke);
            panelPath.lineTo(hexLeft + hexStroke, hexBottom - hexStroke);
            panelPath.close();
            backgroundPaint.setColor(overlayHexColor);
            canvas.drawPath(panelPath, backgroundPaint);
            // Centers the tag using half the leftover width; for example, a 20 dp wide tag starts
            // (34-20)/2 = 7 dp into the chip.
            StatusCapsuleView.drawValue(canvas, valuePaint, true, tag,
                    (hexW - valuePaint.measureText(tag)) / 2f + hexLeft, rowCenterY);

            // fill colors the label and check box, while check only scales the check mark.
            float fill = rowFillAnimators[slot].getValue(now);
            float check = rowCheckAnimators[slot].getValue(now);
            animating |= rowFillAnimators[slot].isRunning() || rowCheckAnimators[slot].isRunning();

            // The label switches from mute to high together with the fill.
            int label = AnimUtils.lerpColor(fill, textMuteColor, textHighColor);
            labelPaint.setColor(label);
            StatusCapsuleView.drawValue(canvas, labelPaint, false, rowNames[slot], toPanelX(72), toPanelY(centerY));

            // Check box: notched square with an inner fill, colored by the fill progress.
            float checkTop = centerY - 14f;
            // A 28 dp square at x 366 with 6 dp cuts; its center, (380, centerY), is where the
            // check mark is drawn.
            buildNotchedRectPath(panelPath, toPanelX(366), toPanelY(checkTop), density * 28f, density * 28f, density * 6f);
            backgroundPaint.setColor(AnimUtils.lerpColor(fill, checkOffColor, accentColor));
            canvas.drawPath(panelPath, backgroundPaint);
            float ck = density * 1.5f;
            // The inner square is inset 1.5 dp with a 5 dp cut. At fill 1, both squares blend to
            // the accent, so the box reads as solid accent.
            buildNotchedRectPath(panelPath, toPanelX(366) + ck, toPanelY(checkTop) + ck,
                    density * 28f - ck * 2f, density * 28f - ck * 2f, density * 5f);
            backgroundPaint.setColor(AnimUtils.lerpColor(fill, overlayHexColor, accentColor));
            canvas.drawPath(panelPath, backgroundPaint);
            // Skips the mark while its scale is near zero; otherwise the mark grows about the box
            // center as check rises to 1.
            if (check > 0.001f) {
                canvas.save();
                canvas.scale(check, check, toPanelX(380), toPanelY(centerY));
                iconPaint.setColor(onAccentColor);
                OverlayRenderer.drawIcon(canvas, "check", toPanelX(380),
                        toPanelY(centerY), density * 20f, iconPaint);
                canvas.restore();
            }
        }

        // Composites all rows at the dim alpha and returns to the saved canvas state.
        canvas.restoreToCount(saveCount);

        // Requests another frame only while something is moving, so an idle panel is not redrawn
        // continuously.
        if (animating) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Once dismissal has started, every event is consumed and ignored.
        if (dismissing) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the press target; returning true on down is what delivers the rest of
                // the gesture to this view.
                pressedTarget = hitTest(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP: {
                int target = hitTest(event.getX(), event.getY());
                // Acts only if the release lands on the pressed target, so sliding off a row
                // cancels the tap. A press and release both outside the panel match on -1.
                if (target == pressedTarget) {
                    long now = SystemClock.uptimeMillis();
                    if (target == -1) {
                        if (!dismissing) {
                            dismissing = true;
                            // Scales about the view center while fading over 160 ms, then runs an
                            // ActionRunner built from actions and 20.
                            setPivotX(getWidth() / 2f);
                            setPivotY(getHeight() / 2f);
                            animate().alpha(0f).scaleX(0.97f).scaleY(0.97f).setDuration(160L)
                                    .setInterpolator(Interpolators.accelerate).withEndAction(new ActionRunner(actions, 20)).start();
                        }
                    } else if (target == -3) {
                        // Reset: clear the on/collapsed flags, restore the default item flags and reload.
                        FloatingBallController controller = ((FloatingBallController) actions.controller);
                        FloatingBubbleController edgeBar = controller.edgeBar;
                        // Writes on=false and collapsed=false, then one flag per row, keyed
                        // through NumberFormatter.formatInt with "en_", all in a single apply.
                        SharedPreferences.Editor editor = ((SharedPreferences) edgeBar.prefsStore.prefs).edit().putBoolean("on", false).putBoolean("collapsed", false);
                        for (int i = 0; i < 7; i++) {
                            editor.putBoolean(NumberFormatter.formatInt(i, "en_"), DefaultSettings.defaultEnabled[i]);
                        }
                        editor.apply();
                        // Apply the reset to the pill: reload prefs, repaint and redraw it.
                        edgeBar.loadPreferences();
                        StatusCapsuleView panelView = edgeBar.panelView;
                        if (panelView != null) {
                            // Copies the controller's flags into the pill's active array, then
                            // repaints the pill and recomputes its width.
                            System.arraycopy(edgeBar.slotFlags, 0, panelView.active, 0, panelView.active.length);
                            panelView.invalidate();
                            edgeBar.updateWidth();
                        }
                        edgeBar.showViews();
                        // Feeds the reloaded state back into the panel stored in monitorViews[0],
                        // animated, with slotFlags cloned before passing.
                        MonitorOverlayView mv = ((MonitorOverlayView[]) actions.monitorViews)[0];
                        if (mv != null) {
                            FloatingBubbleController h0
                                    = ((FloatingBallController) actions.controller).edgeBar;
                            mv.applyState(h0.enabled, h0.slotFlags.clone(), true);
                        }
                    } else if (target == -4) {
                        // Toggles expand/collapse on header tap. If it collapses, the rows are dimmed.
                        this.expanded = !this.expanded;
                        // Uses the same targets as applyState: 1 when expanded, 0 when collapsed,
                        // and a dim of 0.4 when collapsed.
                        masterAnimator.animateTo(this.expanded ? 1f : 0f, now);
                        collapseAnimator.animateTo(this.expanded ? 1f : 0f, now);
                        dimAnimator.animateTo(this.expanded ? 1f : 0.4f, now);
                        invalidate();
                        FloatingBubbleController h = ((FloatingBallController) actions.controller)
                                .edgeBar;
                        // The toggle doubles as the controller's on switch, so both enabled and
                        // the "on" preference follow expanded.
                        h.enabled = this.expanded;
                        ((SharedPreferences) h.prefsStore.prefs).edit().putBoolean("on", this.expanded).apply();
                        h.showViews();
                    } else if (target >= 0) {
                        // Toggle the item: update state, animate fill+icon, re-render the pill and save.
                        enabledStates[target] = !enabledStates[target];
                        rowFillAnimators[target].animateTo(enabledStates[target] ? 1f : 0f, now);
                        rowCheckAnimators[target].animateTo(enabledStates[target] ? 1f : 0f, now);
                        invalidate();
                        FloatingBubbleController h = ((FloatingBallController) actions.controller)
                                .edgeBar;
                        // Mirrors the flag into the controller and into the "en_" + index
                        // preference; for example, tapping row 2 writes en_2.
                        h.slotFlags[target] = enabledStates[target];
                        ((SharedPreferences) h.prefsStore.prefs).edit().putBoolean("en_" + target, enabledStates[target]).apply();
                        StatusCapsuleView panelView = h.panelView;
                        if (panelView != null) {
                            // Same pill refresh as in the reset path: copy the flags, repaint,
                            // then recompute the width.
                            System.arraycopy(h.slotFlags, 0, panelView.active, 0, panelView.active.length);
                            panelView.invalidate();
                            h.updateWidth();
                        }
                        // Push the new slots live only while enabled, attached and not collapsed.
                        if (h.enabled && h.attached && !h.collapsed) {
                            h.touchHelper.start2(h.slotFlags);
                        }
                    }
                }
                // Clears the press after every release, matched or not, so a stale target cannot
                // fire on a later gesture.
                pressedTarget = -100;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancel drops the press without acting on it.
                pressedTarget = -100;
                return true;
        }
        // Any other action is consumed as well.
        return true;
    }
}
